/*
 * Owns the question step's view model and turns user edits into a create request. The first resume
 * builds the questions from the manager's list. Later resumes keep those edits and only mark
 * questions whose attachment group has gained files. Each edit replaces the view model with a copy
 * holding one changed question, and unknown ids are ignored. onReset fills the manager's request
 * from the current answers and sends it off the main thread, then handleCreateResponse either
 * clears the draft and shows the end dialog or opens the confirmation.
 */
package app.obradex.question

import app.analytics.RefundTracking
import app.reimbursement.ObradexManager
import app.resources.AttachmentListView
import attachment.AttachmentStore
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ObradexAnswer
import com.selvivan.henner.core.models.obradex.ObradexSubQuestionType
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import formatting.DateFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.LocalDate
import app.rx.RxErrorHandler
import viewmodel.EclaimingQuestion
import viewmodel.EclaimingQuestionsStepViewModel
import io.reactivex.schedulers.Schedulers

class ObradexQuestionStepPresenter(view: QuestionStepView,
                                              navigator: AttachmentListView,
                                              private val obradexManager: ObradexManager,
                                              private val attachmentManager: AttachmentStore,
                                              private val reimbursementTagManager: RefundTracking,
                                              private val dateFormatter: DateFormatter) :
        MvpPresenter<AttachmentListView, QuestionStepView>(view, navigator), QuestionStepPresenter {
    /**
     * Keeps the questions built once per presenter, so returning to the screen does not wipe
     * answers.
     */
    private var questionsInitialized = false
    /**
     * Lateinit, so any callback that reads it before the first resume throws.
     */
    private lateinit var obradexQuestionsStepViewModel: EclaimingQuestionsStepViewModel

    override fun resume() {
        super.resume()

        if (!questionsInitialized) {
            questionsInitialized = true

            reimbursementTagManager.showObradexQuestionsScreen()
            obradexQuestionsStepViewModel = EclaimingQuestionsStepViewModel(false, buildInitialQuestions())

        } else {
            // Runs only from the second resume on, after the view model exists.
            reloadAttachments()
        }

        view.showQuestions(obradexQuestionsStepViewModel)
    }

    /**
     * One entry per manager question, in the manager's order, keeping its id, label, default value
     * and type.
     */
    private fun buildInitialQuestions(): List<EclaimingQuestion> = obradexManager.getQuestions().map { question ->
        EclaimingQuestion(question.id, question.libelle, false, question.defaultValue, question.type, null)
    }

    private fun handleCreateResponse(response: UiState<*>) {
        // The tag key is the class simple name plus " createNewObradex", and the loading flag
        // decides whether it is enabled.
        view.setTagEnabled(ObradexQuestionStepPresenter::class.java.simpleName + " createNewObradex", response.loading)

        // Loading states only update the tag; success routes on invoices, and an error shows its
        // message.
        if (response is SuccessState<*>) {

            with(response.data as CreateObradexResponse) {
                // A null invoice list counts as empty and ends the flow after the draft is
                // discarded.
                if (invoices.orEmpty().isEmpty()) {
                    discardDraft()
                    navigator.showEClaimEndDialog()
                } else {
                    navigator.openEClaimConfirmation()
                }
            }

        } else if (response is ErrorState<*>) {
            view.showError(response.error.message)
        }
    }

    private fun onCreateError(throwable: Throwable) {
        RxErrorHandler.handleError(throwable)
    }

    override fun onTermsChecked(isLoading: Boolean) {
        // The isLoading argument is stored as termsChecked, and the view is redrawn at once.
        obradexQuestionsStepViewModel = obradexQuestionsStepViewModel.copy(termsChecked = isLoading)
        view.showQuestions(obradexQuestionsStepViewModel)
    }

    override fun onTextChanged(questionId: Int, answer: String) {
        // Text edits update the model without calling showQuestions, unlike date and check
        // changes.
        updateAnswer(questionId, answer)
    }

    override fun onToggled(questionId: Int, isChecked: Boolean) {
        // Stored as the string true or false, which buildCreateRequest reads back with toBoolean
        // for SWITCH questions.
        updateAnswer(questionId, isChecked.toString())
    }

    override fun onCheckChanged(questionId: Int, isChecked: Boolean) {
        findQuestion(questionId)?.also { question ->
            with(obradexQuestionsStepViewModel) {
                obradexQuestionsStepViewModel = copy(questions = questions.toMutableList().apply {
                    // indexOf matches by data class equality; find returned the first entry with
                    // this id, and any equal entry has the same id, so both point at the same
                    // slot.
                    this[this.indexOf(question)] = question.copy(isChecked = isChecked)
                })
            }
            view.showQuestions(obradexQuestionsStepViewModel)
        }
    }

    /**
     * Tracking and createObradex run here, when the request is built, before anything
     * subscribes.
     */
    override fun onReset() {
        // Send edited questions to api
        val request = buildCreateRequest(obradexManager.createObradexRequest)

                .also { reimbursementTagManager.trackFormValidation() }
                .let(obradexManager::createNewObradex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // handleCreateResponse receives each emitted UiState on the main thread, and onCreateError
        // receives any error the stream ends with.
        RxErrorHandler.handle(request).subscribe(
                this::handleCreateResponse,
                this::onCreateError
        ).autoDispose()
    }

    /**
     * Callers decide whether to redraw; an id not in the list leaves the model untouched.
     */
    private fun updateAnswer(questionId: Int, answer: String) {
        findQuestion(questionId)?.also { question ->
            with(obradexQuestionsStepViewModel) {
                obradexQuestionsStepViewModel = copy(questions = questions.toMutableList().apply {
                    this[this.indexOf(question)] = question.copy(answer = answer)
                })
            }
        }
    }

    override fun onDateChanged(questionId: Int, answer: LocalDate) {
        // The stored string is later read back with dateFormatter.parse, so format and parse must
        // accept each other's output.
        updateAnswer(questionId, dateFormatter.format(answer))
        view.showQuestions(obradexQuestionsStepViewModel)
    }

    override fun navigateForResult(questionId: Int, requestCode: Int) {
        navigator.displayAttachmentList(questionId, requestCode, 1)
    }

    private fun reloadAttachments() {
        // Only turns a fileStatus of 0 into 1 and never back; for question id 7 the group checked
        // is 107.
        obradexQuestionsStepViewModel.questions.forEach { question ->
            // attachments of a question are grouped under its id plus 100
            if (question.fileStatus == 0 && attachmentManager.getGroup(question.id + 100).isNotEmpty()) {
                obradexQuestionsStepViewModel = obradexQuestionsStepViewModel.run {
                    copy(questions = obradexQuestionsStepViewModel.questions.toMutableList().apply {
                        this[this.indexOf(question)] = question.copy(fileStatus = 1)
                    })
                }
            }
        }
    }

    /**
     * Fills and returns the same request object. Each question yields one answer in list order,
     * and choiceId is 1 when checked, else 0. Unchecked questions send only their id and choiceId.
     */
    private fun buildCreateRequest(request: CreateObradexRequest): CreateObradexRequest {
        request.answers = obradexQuestionsStepViewModel.questions.map { question ->

            ObradexAnswer().apply {
                questionId = question.id
                choiceId = if (question.isChecked) 1 else 0

                if (question.isChecked) {
                    type = question.subType?.value
                    if (question.subType == ObradexSubQuestionType.SWITCH) {
                        // toBoolean is true only for the text true in any case; a null answer
                        // becomes false.
                        switchValue = question.answer?.toBoolean() ?: false
                    } else if (question.subType == ObradexSubQuestionType.DATE) {
                        date = dateFormatter.parse(question.answer)
                    } else if (question.subType == ObradexSubQuestionType.TEXT_AREA) {
                        text = question.answer
                    } else if (question.subType == ObradexSubQuestionType.FILE) {
                        // Takes the first file of the group, or null when the group is empty.
                        attachment = attachmentManager.getGroup(question.id + 100).firstOrNull()
                    }
                }
            }
        }

        return request
    }

    private fun discardDraft() {
        obradexQuestionsStepViewModel.questions.forEach { question ->
            attachmentManager.clearGroup(question.id + 100)
        }
        obradexManager.clearSession()
    }

    private fun findQuestion(questionId: Int): EclaimingQuestion? = obradexQuestionsStepViewModel.questions.find { it.id == questionId }

}
