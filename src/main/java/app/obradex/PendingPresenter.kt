package app.obradex

import app.refund.invoice.ObradexDisplayInvoiceListener
import com.selvivan.android.mvp.BasePresenter

/**
 * Also receives the ObradexDisplayInvoiceListener callbacks, which come from the epoxy
 * controller.
 */
interface PendingPresenter : BasePresenter, ObradexDisplayInvoiceListener {
    fun onRetry()
    fun loadDetails()
    fun onPdfRequested()
}
