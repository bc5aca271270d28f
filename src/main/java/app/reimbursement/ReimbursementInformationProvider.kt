/*
 * Lookup and availability contract for reimbursement that the repositories expose through Kotlin
 * delegation.
 */
package app.reimbursement

import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.referenceTable.Country
import com.selvivan.henner.core.models.user.Beneficiary

interface ReimbursementInformationProvider {
    fun findCountry(countryCode: String): Country?
    fun getDefaultCurrency(): GenericKeyValueItem?
    fun isObradexAvailable(): Boolean
    fun isReimbursementEnabled(): Boolean
    fun getReimbursementInfo(): String
    /**
     * Unlike findCountry, this returns non-null, so implementations must answer unknown codes
     * themselves.
     */
    fun findCurrency(currencyCode: String): GenericKeyValueItem
    fun getBeneficiary(): Beneficiary?
    fun isObradexActive(): Boolean
}
