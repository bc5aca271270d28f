/*
 * Screen for the question step that shows questions through an Epoxy controller and passes user
 * input to the injected presenter. onViewCreated builds the controller and attaches it to the
 * RecyclerView. showQuestions then pushes each new view model into the controller and asks for a
 * rebuild. Date picks, attachment open and remove actions all end in presenter calls keyed by
 * question id. The fragment also supplies a Kodein module that binds this fragment instance under
 * its own type token.
 */
package app.obradex.question

import com.github.salomonbrys.kodein.Kodein
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import app.ui.callbacks.TextBinder
import attachment.AttachmentActionListener
import com.selvivan.henner.core.ui.obradex.create.question.epoxy.ObradexQuestionStepEpoxyController
import app.dialogs.showDatePickerDialog
import h8.k_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import org.joda.time.LocalDate
import viewmodel.EclaimingQuestionsStepViewModel

/**
 * This fragment allow to display the question view of an obradex funnel
 *
 */
class ObradexQuestionStepFragment : BaseScreenFragment<QuestionStepPresenter>(), QuestionStepView, TextBinder,
        AttachmentActionListener {

    override val defaultLayout: Int = LayoutIds.questionStepLayout

    /**
     * Resolved lazily through the delegate on first access, which here is the controller creation
     * in onViewCreated.
     */
    override val presenter: QuestionStepPresenter by injector.injector.Instance(QuestionPresenterTypeToken(), null)

    /**
     * Set only in onViewCreated; a showQuestions call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var epoxyController: ObradexQuestionStepEpoxyController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)

        setToolbarTextRes(ResourceIds2.questionStepText)

        epoxyController = ObradexQuestionStepEpoxyController(presenter, presenter, this, this)

        view.findViewById<RecyclerView>(ViewIds.questionsRecyclerView).run {
            adapter = epoxyController.adapter
        }
        view.findViewById<RecyclerView>(ViewIds.questionsRecyclerView).run {
            layoutManager = LinearLayoutManager(this@ObradexQuestionStepFragment.context)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showQuestions(questionsViewModel: EclaimingQuestionsStepViewModel) {
        // The model is assigned before requestModelBuild so the rebuild reads the new questions.
        epoxyController.obradexQuestionsStepViewModel = questionsViewModel

        epoxyController.requestModelBuild()
    }

    override fun setLabel(questionId: Int, textView: TextView) {
        showDatePickerDialog(this, textView, { picker, year, monthOfYear, dayOfMonth ->
            onDateSet(questionId, picker, year, monthOfYear, dayOfMonth)
        })?.show()
    }

    override fun onOpen(questionId: Int) {
        presenter.navigateForResult(questionId, 2306)
    }

    override fun onRemove(questionId: Int) {
        presenter.navigateForResult(questionId, 2305)
    }

    private fun onDateSet(questionId: Int, view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months run 0 to 11 while Joda LocalDate months run 1 to 12, so a pick of
        // March arrives as 2 and is stored as 3.
        presenter.onDateChanged(questionId, LocalDate(year, monthOfYear + 1, dayOfMonth))
    }

    override fun provideOverridingModule(): Kodein.Module {
        return k_2.g_2 {
            a(QuestionViewTypeToken(), null, null).a(InstanceBinding(QuestionFragmentTypeToken(), this@ObradexQuestionStepFragment))
        }.module
    }

    private class QuestionViewTypeToken : TypeReference<QuestionStepView>()

    private class QuestionPresenterTypeToken : TypeReference<QuestionStepPresenter>()

    private class QuestionFragmentTypeToken : TypeReference<ObradexQuestionStepFragment>()

}
