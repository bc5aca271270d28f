/*
 * Combines the base presenter with field-change and terms listener contracts, and adds navigation
 * to attachment screens by question and request code.
 */
package app.obradex.question

import app.ui.callbacks.FieldChangeListener
import listener.EclaimingTermsListener
import com.selvivan.android.mvp.BasePresenter

interface QuestionStepPresenter : BasePresenter, FieldChangeListener, EclaimingTermsListener {

    fun navigateForResult(questionId: Int, requestCode: Int)


}
