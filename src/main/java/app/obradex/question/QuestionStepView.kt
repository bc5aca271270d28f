package app.obradex.question

import app.resources.PresenterMessageView
import viewmodel.EclaimingQuestionsStepViewModel

/**
 * Top view UI for question step in obradex funnel
 *
 */
interface QuestionStepView : PresenterMessageView<QuestionStepPresenter> {

    /**
     * Called again after every change, so each call carries the whole model.
     */
    fun showQuestions(questionsModel: EclaimingQuestionsStepViewModel)
}
