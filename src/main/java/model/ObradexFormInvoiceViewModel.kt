/*
 * Holds the form state of one invoice: number, amount and currency, chosen beneficiaries, country
 * of care, ICD data, comment and attachments. equals and hashCode are built from the same six
 * fields, so instances that match on those fields are equal and also hash alike.
 */
package model

import viewmodel.AttachmentViewModel

data class ObradexFormInvoiceViewModel(
    val invoiceNumber: Int,
    val invoiceAmount: Float?,
    val invoiceCurrency: String?,
    val selectedBeneficiaryNameList: List<String>?,
    val selectedCountryOfCare: String?,
    val selectedCountryCode: String?,
    val showICDform: Boolean,
    val icdCode: String?,
    val icdLabel: String?,
    val comment: String?,
    val attachmentViewModelList: List<AttachmentViewModel>
) {

    /**
     * Amount, currency, country of care, country code and ICD form visibility are left out of the comparison.
     */
    @SuppressWarnings("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ObradexFormInvoiceViewModel
        if (invoiceNumber != other.invoiceNumber) return false
        if (selectedBeneficiaryNameList != other.selectedBeneficiaryNameList) return false
        if (icdCode != other.icdCode) return false
        if (icdLabel != other.icdLabel) return false
        if (comment != other.comment) return false
        if (attachmentViewModelList != other.attachmentViewModelList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null comment or beneficiary list adds -1, while null ICD fields add 0. For number 3,
        // null comment and list, and an empty attachment list (hash 1), the result is 3 - 1 - 1 +
        // 1 = 2. The plain sum ignores field order.
        var result = invoiceNumber + (comment?.hashCode() ?: -1) +
            (selectedBeneficiaryNameList?.hashCode() ?: -1) + attachmentViewModelList.hashCode()
        result += icdCode?.hashCode() ?: 0
        result += icdLabel?.hashCode() ?: 0
        return result
    }
}
