package app.obradex.form

import listener.EclaimingFormInvoiceListener as ObradexFormInvoiceListener
import listener.EclaimingFormListener as ObradexFormListener
import listener.EclaimingTermsListener as ObradexTermsListener
import com.selvivan.android.mvp.BasePresenter

interface ObradexFormPresenter : BasePresenter, ObradexFormInvoiceListener, ObradexFormListener, ObradexTermsListener {
    /**
     * action is the picker code sent by the fragment: 2305 the camera, 2306 the file chooser.
     */
    fun onItemSelected(position: Int, action: Int)
}
