package app.refund.details.model

/**
 * One refund act line ready for the details screen: amounts and dates are already formatted.
 * The header and rows read it through the accessor functions below.
 */
class RefundDetailsViewModel(
    private val actLabel: String?,
    private val careDate: String,
    private val isObradex: Boolean,
    private val isReimbursementAvailable: Boolean,
    private val relationship: String,
    private val beneficiaryName: String,
    private val refundedAmount: String,
    private val socialSecurityAmount: String,
    private val paymentDate: String,
    private val refundedSocialSecurityAmount: String,
    private val supplementaryRefundedAmount: String,
    private val remainingAmount: String,
    private val comment: String?,
    private val code: String?,
    private val complement: String?,
    private val jointRefundReference: String?,
    private val isBddAcceptedBySS: Boolean,
    private val entityId: String?,
    private val deductibleAmount: String,
    private val acceptanceThreshold: String?,
    private val longTermCareExemptionNumber: String?,
    private val refundCountId: Int,
    private val isCancelled: Boolean,
    private val spentAmount: String,
    private val errorCount: Int,
    private val warningCount: Int,
    private val isFixable: Boolean,
    private val refundDemandId: Int
) {
    fun title(): String = actLabel.orEmpty()

    fun date(): String = careDate

    fun refundCount(): Int = refundCountId

    fun isCancelled(): Boolean = isCancelled

    fun errorCount(): Int = errorCount

    fun isFixable(): Boolean = isFixable

    fun warningCount(): Int = warningCount

    /**
     * An e-claim refund is shown in the short form: header, beneficiary and amounts only.
     */
    fun isSimpleRefund(): Boolean = isObradex

    fun beneficiaryName(): String = beneficiaryName

    /** The act line carries no social security number; the row shows the relationship. */
    fun welfareNumber(): String = relationship

    /** Refunded to the member (insurer share). */
    fun refundAmount(): String = refundedAmount

    /** Spent by the member. */
    fun expenseAmount(): String = spentAmount

    fun amount(): String = refundedAmount

    fun transfertDate(): String = paymentDate

    fun comment(): String? = comment

    fun socialInsurance(): String = refundedSocialSecurityAmount

    fun otherInsurance(): String = supplementaryRefundedAmount

    fun atBeneficiaryCost(): String = remainingAmount

    /** The statement whose PDF the file row asks for. */
    fun statementId(): Int = refundCountId

    /** The e-claim the line was paid from, 0 for none. */
    fun refundDemandId(): Int? = refundDemandId
}
