/*
 * Presenter contract for beneficiary selection; the presenter also receives check changes as the
 * listener.
 */
package obradex.beneficiary

import com.selvivan.android.mvp.BasePresenter
import app.conversation.listener.ConversationListener as BeneficiaryCheckListener

interface ObradexBeneficiaryPresenter : BasePresenter, BeneficiaryCheckListener {

    fun confirmSelection()
}
