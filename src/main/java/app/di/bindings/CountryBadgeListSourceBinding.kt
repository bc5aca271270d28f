/*
 * Singleton type key whose generic argument is RefundListPresenter.
 */
package app.di.bindings

import com.selvivan.henner.core.ui.refund.list.RefundListPresenter
import h8.TypeReference

public object CountryBadgeListSourceBinding : TypeReference<RefundListPresenter>()
