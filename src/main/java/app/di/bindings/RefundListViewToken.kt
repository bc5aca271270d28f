/*
 * RefundListView token, first argument to RefundListPresenter2 in RefundListProvider.
 */
package app.di.bindings

import com.selvivan.henner.core.ui.refund.list.RefundListView
import h8.TypeReference

class RefundListViewToken : TypeReference<RefundListView>()
