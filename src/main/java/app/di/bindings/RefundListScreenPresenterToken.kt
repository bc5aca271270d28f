package app.di.bindings

import com.selvivan.henner.core.ui.refund.list.RefundListPresenter2
import h8.TypeReference

/**
 * Type argument RefundListPresenter2; empty body, nothing declared or overridden.
 */
class RefundListScreenPresenterToken : TypeReference<RefundListPresenter2>()
