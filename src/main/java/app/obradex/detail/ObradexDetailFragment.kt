/*
 * Displays one obradex in a RecyclerView driven by an Epoxy controller, and forwards user actions
 * to an injected presenter. The presenter is built lazily from Kodein with the id that newInstance
 * stores in the fragment arguments, and provideOverridingModule binds this fragment as its view.
 * The presenter pushes data back through showObradex and setShowCountry, which write into the
 * controller, so onViewCreated must have run first. The edit and cancel callbacks call initialize
 * and deleteObradex.
 */
package app.obradex.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.ui.obradex.details.detail.epoxy.DraftObradexEpoxyController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.with
import draft.DraftEclaiming
import listener.EclaimingEditDeleteListener

/**
 * Fragment showing the details of an obradex.
 */
class ObradexDetailFragment : BaseScreenFragment<ObradexDetailPresenter>(), ObradexDetailView,
    EclaimingEditDeleteListener {

    private val layoutId = LayoutIds.fragment_obradex_detail

    override val defaultLayout: Int get() {
        return layoutId
    }

    /**
     * Built on first access to presenter, so the arguments set by newInstance are read only then.
     * The refund id goes in as the Kodein factory argument and is null when there is no arguments
     * bundle.
     */
    private val presenterLazy = lazy {
        kodein().value.with(arguments?.getInt(ARG_REFUND_ID))
            .instance<ObradexDetailPresenter>()
    }

    /**
     * Assigned only in onViewCreated. Calling showObradex or setShowCountry before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var epoxyController: DraftObradexEpoxyController

    override val presenter: ObradexDetailPresenter get() = presenterLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds2.obradex_detail_title)
        // The fragment, which implements EclaimingEditDeleteListener, is passed in, and the lambda
        // calls loadObradexFile only when the controller invokes it.
        epoxyController = DraftObradexEpoxyController(this) {
            presenter.loadObradexFile()
        }
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.obradex_detail_list)
        // The adapter comes from the controller, so models built by requestModelBuild appear in
        // this list.
        recyclerView.adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.obradex_detail_list).layoutManager = LinearLayoutManager(context)
    }

    override fun showObradex(draftObradex: DraftEclaiming) {
        // The data is stored before the rebuild is requested, so the rebuild sees the new value.
        epoxyController.draftObradex = draftObradex
        epoxyController.requestModelBuild()
    }

    override fun showObradexFile(encodedPdf: String) {
        // The Base64 PDF string is handed to savePdf unchanged.
        savePdf(encodedPdf)
    }

    override fun onEditObradex() {
        presenter.initialize()
    }

    override fun onCancelObradex() {
        presenter.deleteObradex()
    }

    override fun setShowCountry(showCountry: Boolean) {
        // Only the flag is set, with no rebuild; the presenter sends it before the obradex loads,
        // so the next showObradex build picks it up.
        epoxyController.showCountry = showCountry
    }

    /**
     * Binds this fragment as ObradexDetailView, so the injected presenter talks to this
     * instance.
     */
    override fun provideOverridingModule(): Kodein.Module =
        Kodein.Module {
            bind<ObradexDetailView>() with instance(this@ObradexDetailFragment)
        }

    companion object {
        /**
         * Key under which newInstance stores the id and presenterLazy reads it back.
         */
        private const val ARG_REFUND_ID = "obradexId"

        /**
         * Returns a new instance of [ObradexDetailFragment].
         *
         * @param refundId id of the refund that we have to display.
         * @return new instance of [ObradexDetailFragment].
         */
        fun newInstance(refundId: Int) = ObradexDetailFragment().apply {
            // The framework keeps the arguments Bundle across recreation, so the id stays
            // available to presenterLazy.
            arguments = Bundle().apply {
                putInt(ARG_REFUND_ID, refundId)
            }
        }
    }
}
