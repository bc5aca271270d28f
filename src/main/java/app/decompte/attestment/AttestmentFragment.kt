/*
 * Shows one decompte's attestment screen as a RecyclerView driven by an AttestmentEpoxyController,
 * which the fragment creates once its view exists. Each AttestmentView call from the presenter
 * stores its value on the controller and asks it to rebuild. Send clicks come back through
 * SendListener and go to the presenter with the current context. The presenter is created lazily
 * from the decompte id that newInstance stores in the arguments.
 */
package app.decompte.attestment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attestment.AttestmentModel
import app.detail.FrozenDetailViewModel
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ixlalin.IxlaLinPresenter.DecompteFactoryParams
import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified
import com.selvivan.henner.core.decomptedegeles.details.attestment.epoxy.AttestmentEpoxyController
import h8.g_2
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import com.github.salomonbrys.kodein.KodeinAwareBase
import h8.n_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class AttestmentFragment :
    BaseScreenFragment<AttestmentPresenter>(),
    AttestmentView,
    SendListener {

    /**
     * Only assigned in onViewCreated when a context is present; any show call before that throws
     * because the property is lateinit.
     */
    lateinit var epoxyController: AttestmentEpoxyController

    override fun showAttestmentModel(
        attestmentModel: AttestmentModel,
        showValidationButton: Boolean
    ) {
        // The button flag is set together with the model so that a single rebuild reflects both.
        epoxyController.attestmentModel = attestmentModel
        epoxyController.validateButtonEnabled = showValidationButton
        epoxyController.requestModelBuild()
    }

    override fun showDecompte(
        decompte: DecompteModified,
        isValidButtonEnabled: Boolean
    ) {
        epoxyController.modelToSend = decompte
        epoxyController.validateButtonEnabled = isValidButtonEnabled
        epoxyController.requestModelBuild()
    }

    override fun showViewModel(viewModel: FrozenDetailViewModel) {
        epoxyController.viewModel = viewModel
        epoxyController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds.attestment)
        context?.let {
            // The controller gets this fragment as the send listener and the presenter, which is
            // also a ValidationListener.
            epoxyController =
                AttestmentEpoxyController(
                    it,
                    this,
                    presenter
                )
            // Requests a first build with whatever the controller holds before any presenter data
            // arrives.
            epoxyController.requestModelBuild()
            requireView().findViewById<RecyclerView>(ViewIds.attestmentList).also { recyclerView ->
                recyclerView.adapter = epoxyController.adapter
                recyclerView.layoutManager = LinearLayoutManager(context)
            }
        }
    }

    override val defaultLayout: Int get() {
        return LayoutIds.fragmentAttestment
    }

    override fun onSendClicked() {
        presenter.sendModification(requireContext())
    }

    // Binds this fragment as the AttestmentView instance
    override fun provideOverridingModule(): Kodein.Module =
        k_2.g_2 {
            a(object : TypeReference<AttestmentView>() {}, null, null)
                .a(InstanceBinding(object : TypeReference<AttestmentFragment>() {}, this@AttestmentFragment))
        }.module

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the id under the same key that presenterLazy reads back.
         */
        fun newInstance(decompteId: Int): AttestmentFragment =
            AttestmentFragment().apply {
                arguments = Bundle().apply {
                    putInt("decompteId", decompteId)
                    putString("fromAttestment", "fromAttestment")
                }
            }
    }

    private val presenterLazy: AttestmentPresenter by lazy {
        // Gives 0 when there are no arguments or no "decompteId" entry, since Bundle.getInt
        // defaults to 0.
        val decompteId = arguments?.getInt("decompteId") ?: 0
        val params = DecompteFactoryParams(decompteId)
        // Hands the id, wrapped in DecompteFactoryParams, together with the AttestmentPresenter
        // type reference to the Kodein lookup; because the property is lazy, this runs only on the
        // first read of presenter.
        n_2.a(
            n_2.b(g_2.c(this).value as KodeinAwareBase, object : TypeReference<DecompteFactoryParams>() {}, params),
            object : TypeReference<AttestmentPresenter>() {},
            null
        )
    }

    override val presenter: AttestmentPresenter get() = presenterLazy
}
