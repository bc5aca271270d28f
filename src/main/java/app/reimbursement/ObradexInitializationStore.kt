/*
 * Exposes one e-claim initialization response through the ObradexInitialization properties, each
 * computed from the response at read time rather than copied, so replacing initializationResponse
 * changes every later read. Missing strings and lists read as empty and a missing management unit
 * as a default ManagementUnit.
 */
package app.reimbursement

import com.selvivan.henner.core.models.contract.ManagementUnit
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.models.user.Beneficiary
import obradex.details.EdiStatus

/**
 * Keeps the last initialization response in memory for the whole app. Every read goes to that
 * response, so reading before an initialization (or after it was cleared) throws
 * IllegalStateException.
 */
class ObradexInitializationStore : ObradexInitialization {

    /**
     * ObradexManager assigns this after a successful initialization and sets it back to null on
     * reset.
     */
    override var initializationResponse: ObradexInitializationResponse? = null

    private val response: ObradexInitializationResponse
        get() = initializationResponse ?: error("No e-claim initialized")

    override val reference: String
        get() = response.reference.orEmpty()

    override val managementUnit: ManagementUnit
        get() = response.managementUnit ?: ManagementUnit()

    override val invoices: List<ObradexInvoice>
        get() = response.factures.orEmpty()

    override val questions: List<ObradexInitializationQuestion>
        get() = response.questions.orEmpty()

    override val status: String
        get() = response.status.orEmpty()

    /**
     * A new EdiStatus is built on each read from the response's four flags, passed in constructor
     * order.
     */
    override val obradexStatus: EdiStatus
        get() = response.run {
            EdiStatus(isEdiAllBeneficiaries, isAtLeastOneActiveEdi, isEdiNotPossibleForAll, isEdiActivationPending)
        }

    override val beneficiaries: List<Beneficiary>
        get() = response.beneficiaires.orEmpty()

    override val currencyCode: String
        get() = response.currencyCode.orEmpty()
}
