package app.di.bindings

import com.selvivan.henner.core.ui.refund.list.RefundListPresenter2
import j8.k_2

internal object RefundListProvider : (k_2) -> RefundListPresenter2 {
    /**
     * Thirteen positional arguments that must follow RefundListPresenter2's constructor order. The
     * two Boolean badge flags sit side by side, so swapping them still compiles. Only they pass a
     * string; OBRADEX_SHOW_NEW_BADGE matches the string SettingsProvider passes.
     */
    override fun invoke(provider: k_2): RefundListPresenter2 =
            RefundListPresenter2(provider.kodein.a(RefundListViewToken(), null),
                                     provider.kodein.a(RefundListAttachmentListViewToken(), null),
                                     provider.kodein.a(RefundListRefundRepositoryToken(), null),
                                     provider.kodein.a(RefundListObradexManagerToken(), null),
                                     provider.kodein.a(RefundListJalvaRioRepositoryToken(), null),
                                     provider.kodein.a(RefundListObradexRepositoryToken(), null),
                                     provider.kodein.a(RefundListFilterManagerToken(), null),
                                     provider.kodein.a(RefundListTrackingToken(), null),
                                     provider.kodein.a(RefundListObradexPresenterToken(), null),
                                     provider.kodein.a(RefundListDateFormatterToken(), null),
                                     provider.kodein.a(RefundListObradexShowNewBadgeToken(), "OBRADEX_SHOW_NEW_BADGE"),
                                     provider.kodein.a(RefundListObradexHideFilterBadgeToken(), "OBRADEX_HIDE_FILTER_BADGE"),
                                     provider.kodein.a(RefundListInAppTagControllerToken(), null))
}
