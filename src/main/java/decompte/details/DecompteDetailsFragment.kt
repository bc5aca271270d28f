/*
 * Shows one decompte's details in a RecyclerView driven by an Epoxy controller. The presenter is
 * created lazily from the decompteId argument, loads the data and calls showDecompte, which hands
 * the view model to the controller and rebuilds its models. The fragment also serves the
 * controller as renderer and as action and reimbursement listener, forwarding each event to a
 * presenter method. Create it through newInstance so the argument key matches.
 */
package decompte.details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.FrozenDetailViewModel
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.R
import app.resources.ResourceIds2
import com.selvivan.henner.core.decomptedegeles.details.epoxy.DetailDecomptesController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import h8.g_2
import h8.n_2
import h8.TypeReference

class DecompteDetailsFragment : BaseScreenFragment<DecompteDetailsPresenter>(), DecompteDetailsView, DecompteDataRenderer,
    ReimbursementListener, DecompteActionListener {

    override val defaultLayout: Int = LayoutIds.decompteDetails

    lateinit var epoxyController: DetailDecomptesController

    /**
     * Built on first access of presenter. getInt yields 0 for a missing key, so decompteId is null
     * only when there is no arguments bundle, and then it also falls back to 0. FactoryParameters
     * is passed along with type references for itself and DecompteDetailsPresenter.
     */
    private val presenterLazy = lazy {
        val decompteId = arguments?.getInt("decompteId")
        val factoryParameters = DecompteDetailsPresenterImpl.FactoryParameters(decompteId ?: 0)
        n_2.a(
            n_2.b(g_2.c(this).value, object : TypeReference<DecompteDetailsPresenterImpl.FactoryParameters>() {}, factoryParameters),
            object : TypeReference<DecompteDetailsPresenter>() {},
            null,
        )
    }
    /**
     * Forwards the context and view model to the presenter for submission.
     */
    override fun renderData(context: Context, data: FrozenDetailViewModel) {
        presenter.submitModification(context, data)
    }
    /**
     * Requires onViewCreated to have created epoxyController with a non-null context; otherwise
     * the lateinit access throws.
     */
    override fun showDecompte(viewModel: FrozenDetailViewModel) {
        epoxyController.viewModel = viewModel
        epoxyController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds2.decompteDetailsTitle)

        context?.let {
            // The fragment is passed for each parameter after the context; it implements
            // DecompteDataRenderer, ReimbursementListener and DecompteActionListener.
            epoxyController = DetailDecomptesController(it,this,this,this)
            val recyclerView = view.findViewById<RecyclerView>(R.id.decompte_details_list)
            recyclerView.adapter = epoxyController.adapter
            recyclerView.layoutManager = LinearLayoutManager(context)

        }
    }


    /**
     * Routes to openDetails, which opens the attestation for this decompte.
     */
    override fun onBack() {
        presenter.openDetails()
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A reimbursement request starts the obradex flow through attachView.
     */
    override fun onRequestReimbursement() {
        presenter.attachView()
    }

    /**
     * Binds DecompteDetailsView to this fragment in the overriding Kodein module this screen
     * supplies.
     */
    override fun provideOverridingModule() = Kodein.Module {
        bind<DecompteDetailsView>() with instance(this@DecompteDetailsFragment)
    }

    override val presenter: DecompteDetailsPresenter
        get() = presenterLazy.value

    companion object {

        fun newInstance(decompteId: Int): DecompteDetailsFragment {
            val fragment = DecompteDetailsFragment()

            val bundle = Bundle()
            bundle.run {
                // This key must match the one read in presenterLazy; a missing key gives
                // decompteId 0.
                putInt("decompteId",  decompteId)
                putString("fromDetails","fromDetails")
            }
            fragment.arguments = bundle

            return fragment
        }
    }
}
