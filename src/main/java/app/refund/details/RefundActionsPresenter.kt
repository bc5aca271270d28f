package app.refund.details

import com.selvivan.android.mvp.BasePresenter

/**
 * Both loads end in a base64 PDF passed to RefundDetailsView.showPdf.
 */
interface RefundActionsPresenter : BasePresenter {
    /**
     * Loads the pdf of a refund.
     */
    fun loadRefundPdf(refundId: Int)

    /**
     * Loads the recapitulative document of an obradex.
     */
    fun loadObradexDocument(obradexId: Int)
}
