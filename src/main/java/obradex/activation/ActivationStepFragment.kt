/*
 * Shows the activation step: a beneficiaries list drawn by an epoxy controller, an info banner and
 * a threshold text, with two buttons that call into the injected presenter. onViewCreated builds
 * the controller and passes it the presenter, so list callbacks reach the presenter, then wires
 * both buttons. showBeneficiaries and showThreshold update views and need the view to exist, and
 * showBeneficiaries also needs onViewCreated to have run. provideOverridingModule registers this
 * fragment under ActivationViewKey and ActivationFragmentKey.
 */
package obradex.activation

import com.github.salomonbrys.kodein.Kodein
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.ui.obradex.create.activation.epoxy.ObradexActivationEpoxyController
import obradex.activation.model.ObradexBeneficiary
import h8.k_2
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class ActivationStepFragment : BaseScreenFragment<ActivationPresenter>(), ActivationView {

    private lateinit var epoxyController: ObradexActivationEpoxyController

    override val defaultLayout: Int = LayoutIds.fragmentObradexActivationStep

    override val presenter: ActivationPresenter by injector.injector.Instance(ActivationPresenterKey(), null)

    /**
     * Bound to the banner's close button. The view parameter is unused and only fits the
     * click-listener signature. The banner is hidden before the presenter's activate call.
     */
    private fun onActivateClicked(view: View) {
        requireView().findViewById<View>(ViewIds.activationInfoBanner).visibility = View.GONE
        presenter.activate()
    }

    /**
     * Reads the checkbox from the fragment's root view, not from the clicked button, which is why
     * the listener captures view.
     */
    private fun onConfirmClicked(view: View, clickedView: View) {
        presenter.confirmActivation(view.findViewById<CheckBox>(ViewIds.activationCheckBox).isChecked)
    }

    override fun showBeneficiaries(beneficiaries: List<ObradexBeneficiary>) {
        // An empty list hides the RecyclerView and leaves the controller's items as they were.
        if (beneficiaries.isEmpty()) {
            requireView().findViewById<RecyclerView>(ViewIds.beneficiariesRecyclerView).visibility = View.GONE
        } else {
            epoxyController.beneficiaries = beneficiaries
            epoxyController.requestModelBuild()
        }
    }

    override fun showThreshold(deactivatable: Boolean, obradexThreshold: String) {
        requireView().findViewById<View>(ViewIds.activationInfoBanner).visibility =
            if (deactivatable) View.VISIBLE else View.GONE
        // A blank threshold, such as the empty string the presenter sends for a zero amount, gets
        // the no-threshold text; otherwise the amount fills the format string.
        if (obradexThreshold.isBlank()) {
            requireView().findViewById<TextView>(ViewIds.thresholdTextView).text =
                getString(ResourceIds2.obradexThresholdNone)
        } else {
            requireView().findViewById<TextView>(ViewIds.thresholdTextView).text =
                getString(ResourceIds2.obradexThresholdWithAmount, obradexThreshold)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds2.obradexActivationTitle)

        epoxyController = ObradexActivationEpoxyController(presenter)
        view.findViewById<RecyclerView>(ViewIds.beneficiariesRecyclerView).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.beneficiariesRecyclerView).layoutManager = LinearLayoutManager(view.context)

        view.findViewById<ImageButton>(ViewIds.activationInfoCloseButton).setOnClickListener(this::onActivateClicked)
        view.findViewById<Button>(ViewIds.confirmActivationButton).setOnClickListener { it: View ->
            onConfirmClicked(view, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun provideOverridingModule(): Kodein.Module = k_2.g_2 {
        a(ActivationViewKey(), null, null)
            .a(InstanceBinding(ActivationFragmentKey(), this@ActivationStepFragment))
    }.module
}
