/*
 * Turns the questions-step view model into the list shown on the question step. The list holds a
 * title, then for each question its switch and, when the question is checked, the one sub-question
 * view matching its type, then the terms checkbox and the submit button. All user input goes back
 * through the listeners passed to the constructor. The controller keeps no state besides the view
 * model, which must be assigned and a build requested before anything appears.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.obradex.ObradexSubQuestionType
import listener.EclaimingTermsListener as ObradexTermsListener
import com.selvivan.henner.core.ui.obradex.create.form.epoxy.ObradexFormTermsEpoxyModel
import viewmodel.EclaimingQuestionsStepViewModel as ObradexQuestionsStepViewModel
import com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy.PickAttachmentWithCommentEpoxyModel
import app.ui.callbacks.FieldChangeListener
import app.ui.callbacks.TextBinder
import attachment.AttachmentActionListener

class ObradexQuestionStepEpoxyController constructor(
    private val obradexQuestionStepListener: FieldChangeListener,
    private val obradexTermsListener: ObradexTermsListener,
    private val obradexQuestionDateListener: TextBinder,
    private val attachmentPickerService: AttachmentActionListener
) : EpoxyController() {

    /**
     * While null, buildModels adds nothing.
     */
    var obradexQuestionsStepViewModel: ObradexQuestionsStepViewModel? = null

    override fun buildModels() {
        obradexQuestionsStepViewModel?.let { model ->

            ObradexQuestionTitleEpoxyModel()
                .id("ObradexQuestionTitleEpoxyModel")
                .addTo(this)

            // Each question's main switch is keyed by its numeric id, so question 4 gets id 4, and
            // it reports changes through onCheckChanged.
            model.questions.forEach { question ->
                ObradexQuestionSwitchEpoxyModel(
                    questionId = question.id,
                    label = question.title,
                    checked = question.checked,
                    isSubQuestion = false,
                    obradexQuestionStepListener = obradexQuestionStepListener
                ).id(question.id.toLong())
                    .addTo(this)

                // Questions without a sub-question type only get their main switch.
                if (question.subQuestionType != null) {
                    // The sub-label title is skipped for SWITCH types because the sub-switch shows
                    // that same label itself.
                    ObradexSubQuestionTitleEpoxyModel(
                        label = question.subLabel
                    ).id("ObradexSubQuestionTitleEpoxyModel${question.id}")
                        .addIf(question.checked && question.subQuestionType != ObradexSubQuestionType.SWITCH, this)

                    // The sub-question models share one id; only the one matching the sub-question type is added
                    val id = "ObradexSubQuestionTitleEpoxyModel${question.id}${question.value?.hashCode() ?: 0}"

                    // The id includes the value's hash, so a changed value gives a new id. A null
                    // value adds 0, so question 3 with no value gets
                    // "ObradexSubQuestionTitleEpoxyModel30".
                    ObradexQuestionDateEpoxyModel(
                        questionId = question.id,
                        value = question.value,
                        obradexQuestionDateListener = obradexQuestionDateListener
                    ).id(id)
                        .addIf(question.checked && question.subQuestionType == ObradexSubQuestionType.DATE, this)

                    ObradexQuestionTextAreaEpoxyModel(
                        questionId = question.id,
                        value = question.value,
                        obradexQuestionStepListener = obradexQuestionStepListener
                    ).id(id)
                        .addIf(question.checked && question.subQuestionType == ObradexSubQuestionType.TEXT_AREA, this)

                    // The attachment group is the question id plus 100, so question 4 uses group
                    // 104; the value is shown as the comment and fileStatus as the attachment
                    // number.
                    PickAttachmentWithCommentEpoxyModel(
                        comment = question.value,
                        attachmentNumber = question.fileStatus,
                        attachmentGroupId = question.id + 100,
                        attachmentPickerService = attachmentPickerService
                    ).id(id)
                        .addIf(question.checked && question.subQuestionType == ObradexSubQuestionType.FILE, this)

                    // The stored value is read as a boolean: "true" in any letter case turns the
                    // switch on, while any other text or null leaves it off.
                    ObradexQuestionSwitchEpoxyModel(
                        questionId = question.id,
                        label = question.subLabel ?: "",
                        checked = question.value?.toBoolean() ?: false,
                        isSubQuestion = true,
                        obradexQuestionStepListener = obradexQuestionStepListener
                    ).id(id)
                        .addIf(question.checked && question.subQuestionType == ObradexSubQuestionType.SWITCH, this)
                }
            }

            // The terms checkbox and the button come after all questions, and both read
            // model.termsChecked.
            ObradexFormTermsEpoxyModel(
                areTermsChecked = model.termsChecked,
                obradexFormTermsListener = obradexTermsListener
            ).id("ObradexFormTermsEpoxyModel")
                .addTo(this@ObradexQuestionStepEpoxyController)

            // The id is the Boolean's hash, 1231 for true and 1237 for false, so toggling the
            // terms gives the button a new id instead of updating it in place.
            ObradexQuestionButtonEpoxyModel(
                isEnabled = model.termsChecked,
                obradexQuestionStepListener = obradexQuestionStepListener
            ).id(model.termsChecked.hashCode().toLong())
                .addTo(this)
        }
    }
}
