package w5

import app.core.settings.formatNumberWithCurrency
import app.refund.bill.ObradexBillItem
import app.reimbursement.ReimbursementInformationProvider
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.obradex.ObradexInvoice

/**
 * Turns an invoice of a sent e-claim into the row the confirmation screen shows: the invoice's
 * beneficiaries by name, its amount with its currency, its country of care and its reference.
 */
class InvoiceMapper(
    private val sessionData: AppSession,
    private val reimbursementInformationProvider: ReimbursementInformationProvider,
) {

    fun map(invoice: ObradexInvoice): ObradexBillItem =
        ObradexBillItem(
            id = invoice.invoiceNumber.toString(),
            // The server sends back only the beneficiaries' ids; their names come from the session.
            products = invoice.beneficiaires.orEmpty().map { beneficiary ->
                ObradexBillItem.Product(sessionData.getBeneficiary(beneficiary.identifier)?.formatName(false).orEmpty())
            },
            amount = formatNumberWithCurrency("%.2f".format(invoice.amount), invoice.currency.orEmpty()),
            country = invoice.codePays?.let(reimbursementInformationProvider::findCountry)?.label ?: invoice.codePays.orEmpty(),
            // The invoice reference is kept in the ICD code field.
            registrationNumber = invoice.icdCode.orEmpty(),
        )
}
