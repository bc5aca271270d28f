/*
 * Builds a checkable beneficiary list for one invoice, tracks check changes and saves the
 * selection. Each resume rebuilds the list from the repository's beneficiaries and its cache for
 * invoiceNumber, then shows it with this presenter as listener. onMessageSent replaces entries as
 * boxes change, and confirmSelection stores the checked names and goes back. Both need resume to
 * have run first, because the list is lateinit.
 */
package obradex.beneficiary

import app.reimbursement.ObradexRepository
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import obradex.model.ObradexBeneficiaryCheckViewModel
import app.model.transmission.DeliveryMode

class ObradexBeneficiaryPresenterImpl(
    view: ObradexBeneficiaryView,
    navigator: AttachmentListView,
    private val obradexBeneficiaryManager: ObradexRepository,
    private val invoiceNumber: Int)
    : MvpPresenter<AttachmentListView, ObradexBeneficiaryView>(view, navigator), ObradexBeneficiaryPresenter {

    private lateinit var obradexBeneficiaryCheckViewModelList: MutableList<ObradexBeneficiaryCheckViewModel>

    private fun buildBeneficiaryList(): List<ObradexBeneficiaryCheckViewModel> {
        obradexBeneficiaryCheckViewModelList = ArrayList()

        // Null when nothing is cached for this invoice; in that case no entry starts selected.
        val selectedBeneficiaries = obradexBeneficiaryManager.beneficiaryCache[invoiceNumber]

        obradexBeneficiaryManager.beneficiaries.forEach { beneficiary ->

            val name = beneficiary.formatName(false)
            // A beneficiary with no state code also counts as available.
            val isAvailable = (
                    beneficiary.teletransmissionStateCode == null
                    || beneficiary.teletransmissionStateCode == DeliveryMode.ENABLED.code
                    )

            // Matched by fullName, while each entry stores the formatted name.
            val isSelected = selectedBeneficiaries?.any { it.fullName == beneficiary.fullName} ?: false

            obradexBeneficiaryCheckViewModelList.add(ObradexBeneficiaryCheckViewModel(
                    name = name,
                    isEnabled = isAvailable,
                    isSelected = isSelected))
        }

        return obradexBeneficiaryCheckViewModelList
    }

    override fun onMessageSent(name: String, isChecked: Boolean) {
        // first throws NoSuchElementException when no entry has this name; with duplicate names
        // only the first entry is updated.
        val beneficiaryCheckViewModel = obradexBeneficiaryCheckViewModelList.first { it.name == name }
        val newBeneficiaryCheckViewModel = beneficiaryCheckViewModel.copy(isSelected = isChecked)
        val index = obradexBeneficiaryCheckViewModelList.indexOf(beneficiaryCheckViewModel)
        // The entry is replaced by an updated copy rather than changed in place.
        obradexBeneficiaryCheckViewModelList[index] = newBeneficiaryCheckViewModel
    }

    override fun confirmSelection() {
        // Only the isSelected flag is checked, and the repository receives the display names.
        val selectedBeneficiaries = obradexBeneficiaryCheckViewModelList.filter { it.isSelected }.map { it.name }
        obradexBeneficiaryManager.groupBeneficiariesByName(invoiceNumber, selectedBeneficiaries)
        navigator.goBack()
    }

    override fun resume() {
        super.resume()
        view.showBeneficiaries(buildBeneficiaryList(), this)
    }
}
