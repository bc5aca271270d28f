/*
 * Describes one Obradex initialization, grouping its invoices, questions, beneficiaries, currency
 * and status values; the response is the only property callers may reassign after creation.
 */
package app.reimbursement

import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.models.user.Beneficiary
import obradex.details.EdiStatus

interface ObradexInitialization {
    val reference: String
    val managementUnit: ManagementUnit
    var initializationResponse: ObradexInitializationResponse?
    val invoices: List<ObradexInvoice>
    val questions: List<ObradexInitializationQuestion>
    /**
     * Two statuses coexist: this plain string and the typed EdiStatus below.
     */
    val status: String
    val obradexStatus: EdiStatus
    val beneficiaries: List<Beneficiary>
    val currencyCode: String
}
