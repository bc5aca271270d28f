/*
 * RefundTracking key whose lookup fills CountryBadgeFactory's fourth constructor slot.
 */
package app.di.bindings

import app.analytics.RefundTracking
import h8.TypeReference

public object CountryBadgeDispatcherBinding : TypeReference<RefundTracking>()
