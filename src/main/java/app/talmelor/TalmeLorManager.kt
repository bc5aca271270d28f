/*
 * Reads and writes the refund search filter kept in AppSession's refund extras, translating
 * between the display strings the form uses and the stored identifiers. A beneficiary is stored as
 * its beneficiaryMap key and shown as formatName(false). A care family is stored as its code and
 * shown as its label from referenceTable.famillesActesSoins. The remaining
 * ReimbursementInformationProvider calls are delegated to the injected provider.
 */
package app.talmelor

import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.refund.RefundFieldKey
import app.reimbursement.ReimbursementInformationProvider
import org.joda.time.LocalDate

class TalmeLorManager(
    private val sessionData: AppSession, private val appReimbursementInformationProvider: ReimbursementInformationProvider) :
    ReimbursementInformationProvider by appReimbursementInformationProvider {

    /**
     * When isObradexActive is true, every beneficiaryMap entry contributes one name, in map
     * iteration order. Otherwise only getBeneficiary()'s name is returned, and the !! throws if
     * that is null.
     */
    fun getBeneficiaryNames(): List<String> {
        val beneficiaryList = mutableListOf<String>()
        if (appReimbursementInformationProvider.isObradexActive()) {
            sessionData.beneficiaryMap.forEach {
                beneficiaryList.add(it.value.formatName(false))
            }
        } else {
            beneficiaryList.add(getBeneficiary()!!.formatName(false))
        }
        return beneficiaryList
    }

    /**
     * Labels keep the reference table's order, and duplicate labels are kept.
     */
    fun getCareFamilyLabels(): List<String> {
        val careFamilyLabelSet = mutableListOf<String>()
        sessionData.referenceTable.famillesActesSoins.forEach {
            careFamilyLabelSet.add(it.label)
        }
        return careFamilyLabelSet
    }

    /**
     * The casts give null when a key is absent and throw ClassCastException when the stored value
     * has another type.
     */
    fun getRefundCountId() = sessionData.getRefundExtra(RefundFieldKey.REFUND_COUNT_ID) as Int?

    fun getEndDate() = sessionData.getRefundExtra(RefundFieldKey.END_DATE) as LocalDate?

    fun getCareFamilyId() = sessionData.getRefundExtra(RefundFieldKey.CARE_FAMILY) as String

    /**
     * Looks up the label of the first entry whose code equals the stored value. It returns "" when
     * nothing is stored or no code matches, and isFilterCleared counts "" as no care-family
     * filter.
     */
    fun getCareFamilyLabel(): String {
        val carefamilyId = sessionData.getRefundExtra(RefundFieldKey.CARE_FAMILY)
        carefamilyId?.let {
            sessionData.referenceTable.famillesActesSoins.forEach {
                if (carefamilyId == it.code) {
                    return it.label
                }
            }
        }
        return ""
    }

    fun getStartDate() = sessionData.getRefundExtra(RefundFieldKey.START_DATE) as LocalDate?

    fun isRefundSelected() = sessionData.getRefundExtra(RefundFieldKey.REFUND_SELECTED) as Boolean? ?: true

    /**
     * Returns the key of the first entry, in iteration order, whose formatted name matches, so two
     * beneficiaries with the same formatted name both resolve to the first. It returns "" when
     * none match.
     */
    private fun findBeneficiaryFor(beneficiaryName: String): String {
        sessionData.beneficiaryMap.entries.forEach {
            if (beneficiaryName == it.value.formatName(false)) {
                return it.key
            }
        }
        return ""
    }

    /**
     * An unknown label, including the "" the form sends for "all", maps to "".
     */
    private fun findCareFamilyIdFor(careFamilyLabel: String): String {
        sessionData.referenceTable.famillesActesSoins.forEach {
            if (careFamilyLabel == it.label) {
                return it.code
            }
        }
        return ""
    }

    /**
     * Returns null when the key is not in beneficiaryMap, for example when "" was stored for "no
     * beneficiary".
     */
    private fun findBeneficiaryName(currentBeneficiary: String): String? {
        return sessionData.beneficiaryMap[currentBeneficiary]?.formatName(false)
    }

    fun clearRefundFilter() {
        sessionData.clearRefundExtras()
    }

    fun getSelectedBeneficiaryId(): String? {
        return sessionData.getRefundExtra(RefundFieldKey.BENEFICIARY) as? String
    }

    /**
     * Returns null when nothing is stored or the stored key has no match. The plain String cast
     * throws if another type is stored, unlike the safe cast in getSelectedBeneficiaryId.
     */
    fun getSelectedBeneficiaryName(): String? {
        return sessionData.getRefundExtra(RefundFieldKey.BENEFICIARY)?.let {
            findBeneficiaryName(it as String)
        }
    }

    /**
     * All six keys are written on every call, so any previous filter is overwritten in full; a
     * null date or count is stored as null rather than removed.
     */
    fun saveFilter(
        isRefundSelected: Boolean,
        beneficiaryNameSelected: String?,
        healthCareTypeSelected: String,
        startDate: LocalDate?,
        endDate: LocalDate?,
        refundCountId: Int?
    ) {
        sessionData.refundExtras.also {
            it[RefundFieldKey.REFUND_SELECTED] = isRefundSelected
            // A null or blank beneficiary name is stored as "" and skips the name lookup.
            if (beneficiaryNameSelected.isNullOrBlank()
            ) {
                it[RefundFieldKey.BENEFICIARY] = ""
            } else {
                it[RefundFieldKey.BENEFICIARY] = findBeneficiaryFor(beneficiaryNameSelected)
            }
            it[RefundFieldKey.CARE_FAMILY] = findCareFamilyIdFor(healthCareTypeSelected)
            it[RefundFieldKey.START_DATE] = startDate
            it[RefundFieldKey.END_DATE] = endDate
            it[RefundFieldKey.REFUND_COUNT_ID] = refundCountId
        }
    }

    /**
     * Returns false only in the default state: the refund tab is selected (an unset value counts
     * as true) and there is no beneficiary, care family, date or count. Any stored criterion, or
     * the health-care tab, makes it return true.
     */
    fun isFilterCleared(): Boolean {
        val isEdaEnabled = isRefundSelected() && (
                (getSelectedBeneficiaryName()).isNullOrBlank() &&
                        getCareFamilyLabel().isBlank() && getStartDate() == null &&
                        getEndDate() == null && getRefundCountId() == null)
        return !isEdaEnabled
    }
}
