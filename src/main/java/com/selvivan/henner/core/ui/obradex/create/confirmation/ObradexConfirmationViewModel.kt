/*
 * Display-ready confirmation data: amountLimit already carries its currency, and invoices are
 * already mapped bill items.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import app.refund.bill.ObradexBillItem

data class ObradexConfirmationViewModel(
        val invoiceCount: Int,
        val amountLimit: String,
        val reference: String,
        val managementUnitAddress: String,
        val invoices: List<ObradexBillItem>
)
