package app.reimbursement

import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.user.Beneficiary

/**
 * Answers the reimbursement questions from the session: the member's authorizations, the
 * reference table (currencies) and the countries loaded at login.
 */
class SessionReimbursementInformationProvider(
    private val sessionData: AppSession
) : ReimbursementInformationProvider {

    override fun findCountry(countryCode: String): Country? =
        sessionData.countries?.firstOrNull { it.code == countryCode }

    /**
     * Euro when the reference table lists it, else the first currency it lists.
     */
    override fun getDefaultCurrency(): GenericKeyValueItem? {
        val currencies = sessionData.referenceTable?.devises ?: return null
        return currencies.firstOrNull { it.code == DEFAULT_CURRENCY_CODE } ?: currencies.firstOrNull()
    }

    override fun isObradexAvailable(): Boolean =
        sessionData.authorizations?.isObradexAuthorized ?: false

    override fun isReimbursementEnabled(): Boolean =
        sessionData.authorizations?.hasReimbursementAuthorization() ?: false

    /**
     * The insurer that handles the member's reimbursements.
     */
    override fun getReimbursementInfo(): String =
        sessionData.authorizations?.insurer.orEmpty()

    /**
     * A code missing from the reference table gives an item holding only that code.
     */
    override fun findCurrency(currencyCode: String): GenericKeyValueItem =
        sessionData.referenceTable?.devises?.firstOrNull { it.code == currencyCode }
            ?: GenericKeyValueItem().apply { code = currencyCode }

    override fun getBeneficiary(): Beneficiary? = sessionData.selectedBeneficiary

    /**
     * E-claims are open to the member and a beneficiary is selected.
     */
    override fun isObradexActive(): Boolean = isObradexAvailable() && getBeneficiary() != null

    companion object {
        private const val DEFAULT_CURRENCY_CODE = "EUR"
    }
}
