/*
 * Ends the delay flow. submit clears cached data in three repositories and then sends the
 * navigator back to its first tab. The fragment supplies the view, and the decompte id arrives
 * through FactoryParameters. resume only logs after the base resume.
 */
package decompte.delay

import android.util.Log
import app.refund.decompte.JalvaRioRepository
import app.reimbursement.ObradexManager
import app.reimbursement.RefundRepository
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter

class SucceedDelayPresenterImpl(
    view: SucceedDelayView,
    private val manager: JalvaRioRepository,
    private val refundManager: RefundRepository,
    private val obradexManager: ObradexManager,
    navigator: AttachmentListView,
    private val decompteId: Int,
) : MvpPresenter<AttachmentListView, SucceedDelayView>(
    view,
    navigator
),
    SucceedDelayPresenter {
    /**
     * All three caches are invalidated before navigator.backToFirstTab(), so they are cleared by the
     * time navigation starts.
     */
    override fun submit() {
        manager.clearCache()
        refundManager.invalidateRefundCache()
        obradexManager.invalidateCache()
        navigator.backToFirstTab()
    }

    override fun resume() {
        super.resume()
        Log.d("IxlaLinDelay", "resume: ")

    }
    /**
     * Wraps the fragment's decompte id so the injector can look it up by type as a factory
     * argument.
     */
    data class FactoryParameters(val decompteId: Int)
}
