/*
 * Holds one act's descriptive strings as read-only properties, each copied unchanged from the
 * matching constructor argument, with no validation or conversion.
 */
package app.act

class ActDetails(actTitle: String, actDate: String, spentAmount: String, expenseAmount : String, beneficaryName:String, welfareNumber: String, hennerAddress: String, comment: String)  {
    val actTitle = actTitle
    val actDate = actDate
    val spentAmount = spentAmount
    val expenseAmount = expenseAmount
    val beneficiaryName = beneficaryName
    val welfareNumber = welfareNumber
    val hennerAddress = hennerAddress
    val comment = comment
}
