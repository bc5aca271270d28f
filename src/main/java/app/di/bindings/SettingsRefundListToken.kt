/*
 * Type argument RefundListPresenter2, the type RefundListProvider builds; empty body.
 */
package app.di.bindings

import com.selvivan.henner.core.ui.refund.list.RefundListPresenter2
import h8.TypeReference

class SettingsRefundListToken : TypeReference<RefundListPresenter2>()
