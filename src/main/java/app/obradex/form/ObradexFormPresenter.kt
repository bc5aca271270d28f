package app.obradex.form

import listener.EclaimingFormInvoiceListener as ObradexFormInvoiceListener
import listener.EclaimingFormListener as ObradexFormListener
import listener.EclaimingTermsListener as ObradexTermsListener
import com.selvivan.android.mvp.BasePresenter

interface ObradexFormPresenter : BasePresenter, ObradexFormInvoiceListener, ObradexFormListener, ObradexTermsListener {
    /**
     * action is the code sent by the fragment: 2306 to open an attachment, 2305 to remove it.
     */
    fun onItemSelected(position: Int, action: Int)
}
