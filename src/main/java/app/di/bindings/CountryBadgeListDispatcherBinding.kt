/*
 * RefundTracking key, looked up fourth when CountryBadgeListFactory builds ObradexPresenter.
 */
package app.di.bindings

import app.analytics.RefundTracking
import h8.TypeReference

public object CountryBadgeListDispatcherBinding : TypeReference<RefundTracking>()
