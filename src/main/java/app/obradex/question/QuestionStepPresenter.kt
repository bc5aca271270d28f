package app.obradex.question

import app.ui.callbacks.FieldChangeListener
import terms.EclaimingTermsListener
import com.selvivan.android.mvp.BasePresenter

interface QuestionStepPresenter : BasePresenter, FieldChangeListener, EclaimingTermsListener {

    /**
     * Starts a screen for questionId whose result comes back under requestCode.
     */
    fun navigateForResult(questionId: Int, requestCode: Int)


}
