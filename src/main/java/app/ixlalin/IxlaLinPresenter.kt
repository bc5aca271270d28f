package app.ixlalin

import app.refund.decompte.JalvaRioRepository
import app.reimbursement.ObradexManager
import app.reimbursement.RefundRepository
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter

/**
 * Presenter of the screen shown once a frozen statement's payment is confirmed.
 */
class IxlaLinPresenter(
    view: SuccedView,
    private val manager: JalvaRioRepository,
    private val refundManager: RefundRepository,
    private val obradexManager: ObradexManager,
    navigator: AttachmentListView,
    private val decompteId: Int,
) : MvpPresenter<AttachmentListView, SuccedView>(view, navigator), SuccedPresenter {

    /**
     * The statement, refund and claim caches are cleared before leaving, so the screens behind
     * show the confirmed statement.
     */
    override fun submit() {
        manager.clearCache()
        refundManager.invalidateRefundCache()
        obradexManager.invalidateCache()
        navigator.backToFirstTab()
    }

    /**
     * The statement screens pass this as the injector's factory argument. Being a data class, it
     * compares by decompteId.
     */
    data class DecompteFactoryParams(val decompteId: Int)
}
