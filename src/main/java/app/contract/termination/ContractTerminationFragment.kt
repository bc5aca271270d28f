/*
 * Shows a contract termination form and writes each user edit straight into a ProfilePresenter,
 * which validates and submits it. The presenter is created lazily from the injector, keyed by the
 * contract number in the arguments. The fragment registers itself as the TerminationView2 through
 * its overriding module. The presenter calls back into showBeneficiaryDetails to fill and wire the
 * form, and into showDate after a date is picked. Edits flow into presenter properties: email,
 * address (the covered risk), currentBeneficiary (the reason), otherReason via setPhoneNumber, and
 * the date via setBirthDate; the submit button hands control to presenter.save.
 */
package app.contract.termination

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doOnTextChanged
import app.api.BeApiClient
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.selvivan.henner.core.activities.BaseHennerActivity
import com.selvivan.henner.core.models.user.CoveredRisk
import com.selvivan.henner.core.models.user.TerminationReason
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner
import com.selvivan.henner.core.views.widgets.CustomEditText
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.selvivan.henner.core.views.widgets.LoaderButton
import h8.g_2
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import h8.n_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import app.dialogs.showDatePicker

class ContractTerminationFragment : BaseScreenFragment<ProfilePresenter>(), TerminationView2 {
    // Presenter resolved from the closest injector with the contract number passed in the arguments
    override val presenter: ProfilePresenter by lazy {
        // The String bound here is read from the "contractNumber" argument that newInstance
        // writes; if the fragment was built without that bundle, null is passed instead.
        n_2.a(n_2.b(g_2.c(this).value, object : TypeReference<String>() {}, arguments?.getString("contractNumber")), object : TypeReference<ProfilePresenter>() {}, null)
    }
    override val defaultLayout: Int = LayoutIds.fragment_contract_termination

    companion object {
        /**
         * Stores the contract number under the same key the presenter lookup reads, so this is the
         * way to create the fragment with a usable presenter.
         */
        fun newInstance(contractNumber: String) = ContractTerminationFragment().apply {
            val args = Bundle()
            args.putString("contractNumber", contractNumber)
            arguments = args
        }
    }

    // Binds this fragment as the presenter's view
    override fun provideOverridingModule(): Kodein.Module = k_2.g_2 {
        a(object : TypeReference<TerminationView2>() {}, null, null).a(InstanceBinding(object : TypeReference<ContractTerminationFragment>() {}, this@ContractTerminationFragment))
    }.module

    /**
     * The address argument is forwarded as bindForm's third parameter, where a non-null value is
     * shown as the termination date text; the presenter passes its formatted date there, or an
     * empty string when no date is set.
     */
    override fun showBeneficiaryDetails(lastName: String, firstName: String, contractNumber: String, email: String?, currentBeneficiary: TerminationReason?,  address: String?) {
        bindNameFields(lastName, firstName, email)
        bindForm(contractNumber, currentBeneficiary, address)
        // The terms link only opens when the context is a BaseHennerActivity; otherwise the click
        // does nothing.
        requireView().findViewById<TextView>(ViewIds.cgu_link).setOnClickListener {
            (context as? BaseHennerActivity)?.showFragmentCgu(BeApiClient.getInstance(context).publicCguUrl)
        }
        // Validation and navigation live in presenter.save; the fragment does no checking of its
        // own.
        requireView().findViewById<LoaderButton>(ViewIds.submit_button).setOnClickListener { presenter.save() }
    }

    /**
     * Called by the presenter after a date is chosen, and by bindForm to restore an existing date.
     */
    override fun showDate(dateStr: String) {
        requireView().findViewById<AppCompatTextView>(ViewIds.termination_date_text).text = dateStr
    }

    private fun bindNameFields(lastName: String?, firstName: String?, email: String?) {
        requireView().findViewById<CustomEditText>(ViewIds.last_name_input).setText(lastName)
        requireView().findViewById<CustomEditText>(ViewIds.first_name_input).setText(firstName)
        with(requireView().findViewById<CustomEditText>(ViewIds.email_input)) {
            setText(email)
            // The watcher is attached after setText, so the initial fill in this call is not
            // echoed back; later typing keeps presenter.email in step with the field for save's
            // validation.
            doOnTextChanged { text, _, _, _ -> presenter.email = text.toString() }
        }
    }

    private fun bindReasonDetails(reason: TerminationReason?, other: String?) {
        // The free-text reason field and its label are visible only for TerminationReasonAutre; a
        // null reason hides them.
        val visibility = if (reason != TerminationReason.TerminationReasonAutre) View.GONE else View.VISIBLE
        with(requireView().findViewById<AppCompatEditText>(ViewIds.other_reason_input)) {
            setText(other)
            this.visibility = visibility
            // Typed text is stored by the presenter as otherReason, which save requires to be
            // non-blank when the reason is TerminationReasonAutre.
            doOnTextChanged { text, _, _, _ -> presenter.setPhoneNumber(text.toString()) }
        }
        requireView().findViewById<TextView>(ViewIds.other_reason_label).visibility = visibility
    }

    private fun bindForm(contractNumber: String, selectedRisk: TerminationReason?, email: String?) {
        requireView().findViewById<CustomEditText>(ViewIds.contract_number_input).setText(contractNumber)
        // The risk list is fixed at three entries, and activity!! throws if the fragment is not
        // attached when this runs.
        val coveredRiskAdapter = object : ArrayAdapter<CoveredRisk>(activity!!, LayoutIds.item_spinner, listOf(CoveredRisk.CoveredRiskSa, CoveredRisk.CoveredRiskPr, CoveredRisk.CoveredRiskGo)) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val itemView = super.getView(position, convertView, parent)
                val risk = getItem(position)
                // The label comes from the item's labelResId; a null item yields an empty label.
                val riskLabel = risk?.let { getString(it.labelResId) } ?: ""
                (itemView as? CustomFontTextView)?.text = riskLabel
                return itemView
            }
        }
        requireView().findViewById<CustomBetterSpinner>(ViewIds.covered_risk_spinner).setAdapter(coveredRiskAdapter)
        requireView().findViewById<CustomBetterSpinner>(ViewIds.covered_risk_spinner).setOnItemClickListener { _, _, position, _ ->
            presenter.address = coveredRiskAdapter.getItem(position)
            // This local position shadows the lambda parameter and holds the label string, not an
            // index.
            val position = presenter.address?.let { getString(it.labelResId) } ?: ""
            // Passing false as the second argument sets the text without filtering the dropdown,
            // and clearFocus then leaves the field.
            requireView().findViewById<CustomBetterSpinner>(ViewIds.covered_risk_spinner).setText(position, false)
            requireView().findViewById<CustomBetterSpinner>(ViewIds.covered_risk_spinner).clearFocus()
        }
        requireView().findViewById<AppCompatTextView>(ViewIds.termination_date_text).setOnClickListener {
            // The picker reports a zero-based month, so one is added before it reaches
            // setBirthDate, which builds a Joda DateTime with one-based months; picking March
            // arrives as 2 and is passed as 3. No maximum date is set.
            showDatePicker(requireView().findViewById<AppCompatTextView>(ViewIds.termination_date_text), { _, year, month, dayOfMonth -> presenter.setBirthDate(year, month + 1, dayOfMonth) }, maxDate = null)?.show()
        }
        // A non-null date string, including the empty string the presenter sends when no date is
        // set, is written into the date text.
        email?.also { showDate(it) }

        // The reason list is fixed at three entries, and only the third shows the free-text field.
        val reasonAdapter = object : ArrayAdapter<TerminationReason>(activity!!, LayoutIds.item_spinner, listOf(TerminationReason.TerminationReasonInfra, TerminationReason.TerminationReasonEchea, TerminationReason.TerminationReasonAutre)) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val itemView = super.getView(position, convertView, parent)
                val reason = getItem(position)
                val reasonLabel = reason?.let { getString(it.labelResId) } ?: ""
                (itemView as? CustomFontTextView)?.text = reasonLabel
                return itemView
            }
        }
        requireView().findViewById<CustomBetterSpinner>(ViewIds.termination_reason_spinner).setAdapter(reasonAdapter)
        requireView().findViewById<CustomBetterSpinner>(ViewIds.termination_reason_spinner).setOnItemClickListener { _, _, position, _ ->
            presenter.currentBeneficiary = reasonAdapter.getItem(position)
            val position = presenter.currentBeneficiary?.let { getString(it.labelResId) } ?: ""
            requireView().findViewById<CustomBetterSpinner>(ViewIds.termination_reason_spinner).setText(position, false)
            // Re-evaluates the free-text field's visibility for the newly chosen reason and
            // refills it with the presenter's current otherReason.
            bindReasonDetails(presenter.currentBeneficiary, presenter.otherReason)
            requireView().findViewById<CustomBetterSpinner>(ViewIds.termination_reason_spinner).clearFocus()
        }
        // Sets the initial visibility of the free-text field from the reason the presenter passed
        // in.
        bindReasonDetails(selectedRisk, presenter.otherReason)
    }
}
