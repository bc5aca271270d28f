/*
 * Shows the reimbursement search-filter form and relays the user's edits to TalmeLorPresenter. The
 * presenter pushes a SearchCriteria into showViewModel, which fills two tab labels, two date
 * fields, two spinners and a refund-count field. Tab clicks reach the presenter at once. The other
 * fields are read back in one pass by pushFormToPresenter, just before submitFilter runs on Apply.
 * Reset asks the presenter to clear the stored filter, and the presenter then calls showViewModel
 * again. The date pattern is read once in onViewCreated and is used both to format dates for
 * display and to parse them back.
 */
package app.talmelor

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.dialogs.showDatePickerDialog
import app.refund.search.SearchCriteria
import app.resources.BaseScreenFragment
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.RefundListener
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.views.widgets.CustomBetterSpinnerV2
import com.selvivan.henner.core.views.widgets.CustomEditText
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

class TalmeLorFragment : BaseScreenFragment<TalmeLorPresenter>(), TalmeLorView {
    override val defaultLayout: Int get() {
        return LayoutIds.fragment_reimbursement_filter
    }

    /**
     * Resolved through Kodein; the module from provideOverridingModule binds this fragment as
     * TalmeLorView, so the presenter built from the graph talks back to this instance.
     */
    override val presenter: TalmeLorPresenter by instance()

    /**
     * Assigned in onViewCreated; showViewModel and pushFormToPresenter read it, so calling either
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var datePattern: String

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds2.reimbursement_filter_title)

        datePattern = getString(ResourceIds2.date_pattern)
        // Switching tabs restyles both labels at once and only updates the presenter's pending
        // criteria; nothing is stored in the session until Apply succeeds.
        requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_health_care).setOnClickListener { _ ->
            updateTabs(false)
            presenter.setRefundSelected(false)
        }

        requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_reimbursement).setOnClickListener {
            updateTabs(true)
            presenter.setRefundSelected(true)
        }

        requireView().findViewById<Button>(ViewIds.btn_reimbursement_filter_reset).setOnClickListener {
            presenter.resetFilter()
        }

        // The order matters: the form values must be copied into the presenter's criteria before
        // submitFilter validates and saves them, or the dates, spinners and count typed since the
        // last push would be lost.
        requireView().findViewById<Button>(ViewIds.btn_reimbursement_filter_apply).setOnClickListener {
            pushFormToPresenter()
            presenter.submitFilter()
        }
    }

    override fun provideOverridingModule(): Kodein.Module {
        return Kodein.Module {
            bind<TalmeLorView>() with instance(this@TalmeLorFragment)
        }
    }

    /**
     * Both lists are copied before the localized "all" entry is prepended, so the SearchCriteria
     * lists stay unchanged; for example, care labels [A, B] are shown as [all, A, B].
     */
    override fun showViewModel(talmeLorViewModel: SearchCriteria) {
        val beneficiaries = talmeLorViewModel.beneficiaryList.toMutableList()
        val careFamilies = talmeLorViewModel.healthCareTypeList.toMutableList()

        val tous = getString(ResourceIds2.all_health_care_types)
        careFamilies.add(0, tous)
        val toutes = getString(ResourceIds2.all_beneficiaries)
        beneficiaries.add(0, toutes)

        val careFamilyAdapter = ArrayAdapter(context!!, LayoutIds.item_spinner, careFamilies)
        val beneficiaryAdapter = ArrayAdapter(context!!, LayoutIds.item_spinner, beneficiaries)

        updateTabs(talmeLorViewModel.isReimbursementSearchSelected)

        val dateDebutButton = requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_start_date)
        // A null date calls toString on nothing and yields null, which the TextView shows as empty
        // text.
        dateDebutButton.text = talmeLorViewModel.startDate?.toString(datePattern)
        val dateFinButton = requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_end_date)
        dateFinButton.text = talmeLorViewModel.endDate?.toString(datePattern)

        // Each showViewModel call replaces these click listeners, so a reset does not stack
        // duplicate listeners.
        dateDebutButton.setOnClickListener {
            showDatePickerDialog(dateDebutButton)?.show()
        }

        dateFinButton.setOnClickListener {
            showDatePickerDialog(dateFinButton)?.show()
        }

        val beneficiaryView = requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.spinner_reimbursement_filter_beneficiary)
        val careFamilyView = requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.spinner_reimbursement_filter_health_care_type)
        // On a repeat call, such as after a reset, both spinners drop their old adapters before
        // the new text and adapters are applied.
        if (beneficiaryView.adapter != null || careFamilyView.adapter != null) {
            beneficiaryView.setAdapter(null)
            careFamilyView.setAdapter(null)
        }
        careFamilyView.setText(talmeLorViewModel.healthCareTypeSelected)
        careFamilyView.setAdapter(careFamilyAdapter)
        // This checks the raw list, before the "all" entry was added. With exactly one beneficiary
        // the group is hidden and the spinner gets no new text or adapter, so Apply sends whatever
        // text it already holds.
        if (talmeLorViewModel.beneficiaryList.size == 1) {
            requireView().findViewById<Group>(ViewIds.group_reimbursement_filter_beneficiary).visibility = View.GONE
        } else {
            requireView().findViewById<Group>(ViewIds.group_reimbursement_filter_beneficiary).visibility = View.VISIBLE
            beneficiaryView.setText(talmeLorViewModel.beneficiarySelected)
            beneficiaryView.setAdapter(beneficiaryAdapter)
        }

        val refundId = requireView().findViewById<CustomEditText>(ViewIds.et_reimbursement_filter_refund_count_id)
        // A null count leaves the field empty.
        refundId.setText(talmeLorViewModel.refundCountId?.toString())
    }

    /**
     * When the fragment has no context, for example after it is detached, the tab keeps its
     * current style.
     */
    private fun updateTabStyle(view: TextView, isSelected: Boolean) {
        context?.let {
            if (isSelected) {
                TextViewCompat.setTextAppearance(view, RefundListener.TabSelectedText)
                view.setBackgroundColor(ContextCompat.getColor(it, ColorRes.tab_selected_background))
            } else {
                TextViewCompat.setTextAppearance(view, RefundListener.TabUnselectedText)
                view.setBackgroundColor(ContextCompat.getColor(it, ColorRes.tab_unselected_background))
            }
        }
    }

    /**
     * Exactly one tab is styled as selected: health care when the argument is false, reimbursement
     * when it is true.
     */
    private fun updateTabs(isReimbursementSearchSelected: Boolean) {
        val createButton = requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_health_care)
        updateTabStyle(createButton, !isReimbursementSearchSelected)

        val editButton = requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_reimbursement)
        updateTabStyle(editButton, isReimbursementSearchSelected)
    }

    private fun pushFormToPresenter() {
        // The "all" entries of the spinners stand for no selection
        val beneficiaryView = requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.spinner_reimbursement_filter_beneficiary)
        // The text is compared with the same string resources that showViewModel prepends, so
        // picking the "all" entry sends "" and the manager stores no beneficiary or care family.
        val beneficiary = if (beneficiaryView.text.toString() == getString(ResourceIds2.all_beneficiaries)) "" else beneficiaryView.text.toString()
        val careFamilyView = requireView().findViewById<CustomBetterSpinnerV2>(ViewIds.spinner_reimbursement_filter_health_care_type)
        val careFamily = if (careFamilyView.text.toString() == getString(ResourceIds2.all_health_care_types)) "" else careFamilyView.text.toString()
        presenter.setBeneficiary(beneficiary)
        presenter.setCareFamily(careFamily)
        // Dates are sent as their displayed text; the presenter parses them with datePattern and
        // ignores text that fails DateValidator.
        val startDate = requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_start_date).text.toString()
        presenter.setStartDate(startDate, datePattern)
        val endDate = requireView().findViewById<TextView>(ViewIds.tv_reimbursement_filter_end_date).text.toString()
        presenter.setEndDate(endDate, datePattern)
        val refundCountId = requireView().findViewById<CustomEditText>(ViewIds.et_reimbursement_filter_refund_count_id).text.toString()
        // Empty or non-numeric input becomes null; for example "42" gives 42, while "" or "4a"
        // gives null.
        presenter.setRefundCountId(refundCountId.toIntOrNull())
    }
}
