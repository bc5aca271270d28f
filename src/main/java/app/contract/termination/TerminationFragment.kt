/*
 * Screen that shows a contract termination summary and submits it. Its presenter is resolved
 * lazily from Kodein, passing the summary model read from the fragment arguments, and the
 * overriding module binds this fragment as the TerminationView. The presenter pushes display-ready
 * values through showContractSummary, which fills the fields and wires the terms link and the
 * submit button. The submit button calls presenter.reloadData, which in TerminationPresenter sends
 * the termination request. newInstance stores the model under the same argument key the presenter
 * lookup reads.
 */
package app.contract.termination

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.api.BeApiClient
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.activities.BaseHennerActivity
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.user.TerminationContractSummary
import com.selvivan.henner.core.views.widgets.LoaderButton
import h8.g_2
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import h8.n_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class TerminationFragment : BaseScreenFragment<ContractPresenter>(), TerminationView {
    override val defaultLayout: Int get() = LayoutIds.fragment_termination

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity2)?.setToolbarText(getString(ResourceIds2.termination_title))
    }

    /**
     * Resolved once on first access; every read of presenter returns the same instance.
     */
    private val contractPresenter: ContractPresenter by lazy {
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // call and a safe cast, which gives null when the stored value is not a
        // TerminationContractSummary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val kodein = g_2.c(this).value
            val model: TerminationContractSummary? =
                arguments?.getParcelable("terminationContractSummaryModel", TerminationContractSummary::class.java)
            n_2.a(
                n_2.b(kodein, object : TypeReference<TerminationContractSummary>() {}, model),
                object : TypeReference<ContractPresenter>() {},
                null,
            )
        } else {
            val kodein = g_2.c(this).value
            val model: TerminationContractSummary? =
                arguments?.getParcelable<Parcelable>("terminationContractSummaryModel") as? TerminationContractSummary
            n_2.a(
                n_2.b(kodein, object : TypeReference<TerminationContractSummary>() {}, model),
                object : TypeReference<ContractPresenter>() {},
                null,
            )
        }
    }

    override val presenter: ContractPresenter get() = contractPresenter

    override fun showContractSummary(
        lastName: String,
        firstName: String,
        email: String,
        contractNumber: String,
        coveredRisk: Int,
        terminationDateTime: String,
        terminationReason: Int,
        noticeText: String?,
    ) {
        // coveredRisk and terminationReason arrive as string resource ids and are turned into text
        // here with getString.
        bindPersonalDetails(lastName, firstName, email)
        bindContractDetails(
            contractNumber,
            getString(coveredRisk),
            terminationDateTime,
            getString(terminationReason),
            noticeText,
        )

        // The listeners are set each time the summary is shown, replacing earlier ones, so
        // repeated calls do not stack handlers.
        requireView().findViewById<TextView>(ViewIds.termination_cgu_link).setOnClickListener {
            onSupportClicked(it)
        }
        requireView().findViewById<LoaderButton>(ViewIds.termination_submit_button).setOnClickListener {
            onTerminateClicked(it)
        }
    }

    private fun bindPersonalDetails(lastName: String, firstName: String, email: String) {
        requireView().findViewById<TextView>(ViewIds.termination_last_name).text = lastName
        requireView().findViewById<TextView>(ViewIds.termination_first_name).text = firstName
        requireView().findViewById<TextView>(ViewIds.termination_email).text = email
    }

    private fun bindContractDetails(
        contractNumber: String,
        coveredRisks: String,
        terminationDate: String,
        terminationReason: String,
        otherReason: String?,
    ) {
        requireView().findViewById<TextView>(ViewIds.termination_contract_number).text = contractNumber
        requireView().findViewById<TextView>(ViewIds.termination_covered_risks).text = coveredRisks
        requireView().findViewById<TextView>(ViewIds.termination_date).text = terminationDate
        requireView().findViewById<TextView>(ViewIds.termination_reason).text = terminationReason
        setNoticeText(otherReason)
    }

    /**
     * A null, empty or whitespace-only reason such as "  " hides both the value and its label; any
     * other text shows both.
     */
    private fun setNoticeText(otherReason: String?) {
        val visibility = if (otherReason.isNullOrBlank()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.termination_other_reason).apply {
            text = otherReason
            this.visibility = visibility
        }
        requireView().findViewById<TextView>(ViewIds.termination_other_reason_label).visibility = visibility
    }

    private fun onSupportClicked(view: View) {
        // Does nothing unless the context is a BaseHennerActivity; otherwise it opens the terms
        // page at the API client's public URL.
        val hennerActivity = context as? BaseHennerActivity ?: return
        val apiClient = BeApiClient.getInstance(context)
        hennerActivity.showFragmentCgu(apiClient.publicCguUrl)
    }

    /**
     * Starts the termination submission through reloadData; the clicked view is not used.
     */
    private fun onTerminateClicked(view: View) {
        presenter.reloadData()
    }

    // Binds this fragment as the TerminationView
    override fun provideOverridingModule(): Kodein.Module = k_2.g_2 {
        a(object : TypeReference<TerminationView>() {}, null, null)
            .a(InstanceBinding(object : TypeReference<TerminationFragment>() {}, this@TerminationFragment))
    }.module

    companion object {
        /**
         * The key must match the one read in contractPresenter, or the presenter receives a null
         * model.
         */
        fun newInstance(
            terminationContractSummaryModel: TerminationContractSummary,
        ): TerminationFragment {
            return TerminationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("terminationContractSummaryModel", terminationContractSummaryModel)
                }
            }
        }
    }
}
