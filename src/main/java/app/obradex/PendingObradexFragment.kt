/*
 * Shows one pending obradex item, identified by the id given to newInstance, as a RecyclerView
 * list driven by an epoxy controller. The presenter is looked up lazily with that id. It pushes a
 * view model through showViewModel and the country flag through setShowCountry, and each call
 * updates the controller, with showViewModel also asking for a model rebuild. Controller callbacks
 * come back through the fragment's listener methods and go on to the presenter.
 * provideOverridingModule registers this fragment as the PendingView and under PendingFragmentKey.
 */
package app.obradex

import com.github.salomonbrys.kodein.Kodein
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.EclaimingEditDeleteListener as ObradexEditDeleteListener
import viewmodels.PendingEclaimingViewModel as PendingObradexViewModel
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.ui.obradex.details.pending.epoxy.PendingObradexEpoxyController
import h8.k_2
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class PendingObradexFragment : BaseScreenFragment<PendingPresenter>(), PendingView, ObradexEditDeleteListener {

    companion object {
        /**
         * The id is stored under "obradexId". The presenter lookup reads this same key, so
         * rename both together.
         */
        fun newInstance(refundId: Int): PendingObradexFragment {
            return PendingObradexFragment().apply {
                arguments = Bundle().apply {
                    putInt("obradexId", refundId)
                }
            }
        }
    }

    private lateinit var epoxyController: PendingObradexEpoxyController

    override val defaultLayout: Int = LayoutIds.fragmentPendingObradex

    /**
     * Resolved once, on first access, and reused after that. If the fragment has no arguments, the
     * id passed on is null; if the arguments lack the key, getInt gives 0.
     */
    override val presenter: PendingPresenter by lazy {
        h8.a(h8.b(h8.c(this).value, ObradexIdKey(), arguments?.getInt("obradexId")), PendingPresenterKey(), null)
    }

    /**
     * Assigning the view model alone does not redraw the list; the requestModelBuild call asks the
     * controller to rebuild its items from the new model.
     */
    override fun showViewModel(pendingObradexViewModel: PendingObradexViewModel) {
        epoxyController.viewModel = pendingObradexViewModel
        epoxyController.requestModelBuild()
    }

    override fun showPdf(encodedPdf: String) {
        savePdf(encodedPdf)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds2.pendingObradexTitle)
        // Must be assigned before showViewModel or setShowCountry run, since epoxyController is
        // lateinit. The fragment itself is the last listener, so its onCancelObradex and
        // onEditObradex forward to the presenter.
        epoxyController = PendingObradexEpoxyController(
            resources,
            { presenter.onRetry() },
            presenter,
            this
        )

        // The same RecyclerView gets the controller's adapter and a vertical LinearLayoutManager;
        // without a layout manager the list lays out nothing.
        view.findViewById<RecyclerView>(ViewIds.pendingObradexRecyclerView).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.pendingObradexRecyclerView).layoutManager = LinearLayoutManager(view.context)
    }

    override fun onCancelObradex() {
        presenter.onPdfRequested()
    }

    override fun setShowCountry(showCountry: Boolean) {
        epoxyController.showCountry = showCountry
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun provideOverridingModule(): Kodein.Module = k_2.g_2 {
        a(PendingViewKey(), null, null)
            .a(InstanceBinding(PendingFragmentKey(), this@PendingObradexFragment))
    }.module

    override fun onEditObradex() {
        presenter.loadDetails()
    }
}
