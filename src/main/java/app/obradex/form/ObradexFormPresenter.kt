package app.obradex.form

import app.obradex.form.listener.ObradexFormInvoiceListener
import app.obradex.form.listener.ObradexFormListener
import app.obradex.form.listener.ObradexTermsListener
import com.selvivan.android.mvp.BasePresenter

interface ObradexFormPresenter : BasePresenter, ObradexFormInvoiceListener, ObradexFormListener, ObradexTermsListener {
    /**
     * action is the code sent by the fragment: 2306 to open an attachment, 2305 to remove it.
     */
    fun onItemSelected(position: Int, action: Int)
}
