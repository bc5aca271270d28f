package app.reimbursement

import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.user.Beneficiary

/**
 * Answers from the session given at construction: its reference table (countries, currencies),
 * its authorizations and its beneficiaries.
 */
class SessionReimbursementInformationProvider(private val sessionData: AppSession) : ReimbursementInformationProvider {

    override fun findCountry(countryCode: String): Country? =
        sessionData.referenceTable.pays.firstOrNull { it.code == countryCode }

    /**
     * The euro, the currency claims are refunded in when the member picks none.
     */
    override fun getDefaultCurrency(): GenericKeyValueItem? = findCurrency(DEFAULT_CURRENCY_CODE)

    /** The e-claim (online reimbursement request) is open to the member. */
    override fun isObradexAvailable(): Boolean = sessionData.authorizations?.isObradexAuthorized ?: false

    override fun isReimbursementEnabled(): Boolean = sessionData.hasReimbursementAuthorization()

    /**
     * The postal address of the management centre of the selected beneficiary's contracts, where
     * paper documents are sent; empty when none of them names one.
     */
    override fun getReimbursementInfo(): String =
        sessionData.selectedBeneficiary?.contracts?.firstNotNullOfOrNull { it.managementUnit }?.buildAddress().orEmpty()

    /**
     * By code (ReferenceTable.findDeviseByCode matches the label); a code the reference table
     * lacks stands for itself.
     */
    override fun findCurrency(currencyCode: String): GenericKeyValueItem =
        sessionData.referenceTable.devises?.firstOrNull { it.code == currencyCode }
            ?: GenericKeyValueItem().apply { code = currencyCode; label = currencyCode }

    override fun getBeneficiary(): Beneficiary? = sessionData.selectedBeneficiary

    /**
     * True when the connected member is the primary beneficiary, who sees and claims for the
     * whole family; the other beneficiaries only see their own.
     */
    override fun isObradexActive(): Boolean =
        sessionData.selectedBeneficiaryId != null && sessionData.selectedBeneficiaryId == sessionData.primaryBeneficiaryId

    private companion object {
        const val DEFAULT_CURRENCY_CODE = "EUR"
    }
}
