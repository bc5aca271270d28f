/*
 * Declares the navigation calls a screen host must answer, beyond those in ScreenControls. They
 * open e-claim steps, statements, refunds, consumption, selectors and forms by id, and move
 * between tabs. Statements, e-claims and refunds are identified by Int ids, and beneficiaries by
 * String ids.
 */
package app.resources

import com.selvivan.henner.core.models.user.TerminationContractSummary

/**
 * Any implementer must also provide every ScreenControls method.
 */
interface AttachmentListView : ScreenControls {
    fun openPendingEClaim(eClaimId: Int)

    fun openStatementDetails(statementId: Int)

    fun backToFirstTab()

    fun selectThirdTab()

    fun openTerminationSummary(summary: TerminationContractSummary)

    fun openRefundFilter()

    fun showEClaimEndDialog()

    fun openCurrencySelector()

    fun openEClaimConfirmation()

    fun openChildProofs()

    /**
     * Refunds are addressed by two ids together: a count id and an act line id.
     */
    fun openPaperRefundPending(refundCountId: Int, refundActLineId: Int)

    fun openEClaimMailOnly()

    fun openRefundDetails(refundCountId: Int, refundActLineId: Int)

    fun openAttestation(statementId: Int)

    fun openEClaimDetail(eClaimId: Int)

    fun openDelayedPaymentConfirmation(statementId: Int)

    fun openEClaimBeneficiarySelector(index: Int)

    fun openRemoteTransmission()

    fun openCountrySelector()

    fun openFrozenStatements()

    /**
     * Callers may omit selectedPosition, in which case it arrives as -1.
     */
    fun displayAttachmentList(index: Int, total: Int, selectedPosition: Int = -1)

    fun openPackageConsumption(beneficiaryId: String)

    fun goBack()

    fun openPendingRefund(refundCountId: Int, refundActLineId: Int)

    fun openEClaimActivationStep()

    fun openEClaimForm()

    fun openEClaimQuestionStep()

    fun openPaymentConfirmation(statementId: Int)

    fun backToSecondTab()

    fun openEClaimMailStep()

    fun openConsumptionDetail(beneficiaryId: String, code: String)

    fun selectSecondTab()

    /**
     * Opens the demand form described by formFile (a forms asset).
     */
    fun openForm(formFile: String)
}
