/*
 * Shows the claim form as an Epoxy list and forwards user actions to an injected presenter, which
 * answers through the form and error methods. The Kodein module binds this fragment as the form
 * view that the presenter receives. onViewCreated must run before showForm, because it creates the
 * controller that showForm fills. An adapter observer scrolls to new invoice rows and is
 * unregistered in onDestroyView.
 */
package app.obradex.form

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attachment.AttachmentActionListener
import model.ObradexFormViewModel as FormViewModel
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.selvivan.henner.core.ui.obradex.create.form.epoxy.ObradexFormEpoxyController
import com.selvivan.henner.core.ui.obradex.create.form.epoxy.ObradexFormInvoiceEpoxyModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

class ObradexFormFragment : BaseScreenFragment<ObradexFormPresenter>(), ObradexFormView, AttachmentActionListener {

    override val defaultLayout = LayoutIds.fragmentObradexForm
    /**
     * Created in onViewCreated, so calling showForm before that throws because this lateinit
     * property is still unset.
     */
    private lateinit var epoxyController: ObradexFormEpoxyController
    /**
     * Held so that onDestroyView can unregister the same observer instance; it is null when no
     * view exists.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null

    override val presenter: ObradexFormPresenter by instance()

    override fun provideOverridingModule() = Kodein.Module {
        bind<ObradexFormView>() with instance(this@ObradexFormFragment)
    }

    /**
     * All three properties are set before requestModelBuild, so one rebuild sees the new model,
     * the country flag and the button state together.
     */
    override fun showForm(obradexFormViewModel: FormViewModel, showCountry: Boolean, validateButtonEnabled: Boolean) {
        epoxyController.obradexFormViewModel = obradexFormViewModel
        epoxyController.showCountry = showCountry
        epoxyController.validateButtonEnabled = validateButtonEnabled
        epoxyController.requestModelBuild()
    }

    /**
     * Both checks failed: one dialog says the invoice fields are incomplete and a proof is missing.
     */
    override fun showInvalidFieldsAndMissingProofError() {
        // Both messages go into one format string, giving one dialog text for both failures.
        val loadErrorMessage =
            getString(
                StringIds.loadErrorFormat, getString(StringIds.invalidInvoiceFields),
                getString(StringIds.missingInvoiceProof)
            )

        showMessageDialog(loadErrorMessage)
    }

    override fun showInvalidFieldsError() {
        showMessageDialogRes(StringIds.invalidInvoiceFields)
    }

    override fun showMissingProofError() {
        showMessageDialogRes(StringIds.missingInvoiceProof)
    }

    /**
     * Input errors use cancelable messages, while missing invoice fields or proof use a message dialog.
     */
    override fun showCodeError() {
        showCancelableMessage(StringIds.codeError)
    }

    override fun showDateError() {
        showCancelableMessage(StringIds.dateError)
    }

    override fun showAmountError() {
        showCancelableMessage(StringIds.amountError)
    }

    /**
     * Actions reach the presenter as position plus the attachment screen's picker code: 2305 the
     * camera (onOpen), 2306 the file chooser (onRemove).
     */
    override fun onOpen(position: Int) {
        presenter.onItemSelected(position, 2305)
    }

    override fun onRemove(position: Int) {
        presenter.onItemSelected(position, 2306)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(StringIds.obradexFormTitle)

        // The presenter fills three listener parameters, matching the invoice, form and terms
        // listener interfaces it implements; the fragment itself is the first argument.
        epoxyController = ObradexFormEpoxyController(this, presenter, presenter, presenter)
        view.findViewById<RecyclerView>(ViewIds.obradexFormRecyclerView).adapter = epoxyController.adapter

        view.findViewById<RecyclerView>(ViewIds.obradexFormRecyclerView).layoutManager = LinearLayoutManager(context)

        // Only insertions whose first new model is an invoice scroll the list. For example, adding
        // an invoice at position 4 scrolls to 4, while other inserted rows leave the scroll
        // position alone.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (epoxyController.adapter.getModelAtPosition(positionStart) is ObradexFormInvoiceEpoxyModel) {
                    val layoutManager = view.findViewById<RecyclerView>(ViewIds.obradexFormRecyclerView).layoutManager
                    layoutManager?.scrollToPosition(positionStart)
                }
            }
        }
        adapterDataObserver = observer
        epoxyController.adapter.registerAdapterDataObserver(observer)
    }

    override fun onDestroyView() {
        // The observer captures the view, so it is removed from the controller's adapter, which
        // the fragment keeps, before super runs.
        adapterDataObserver?.let { epoxyController.adapter.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
        super.onDestroyView()
    }
}
