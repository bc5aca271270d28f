/*
 * Renders one ActLine as an Epoxy row. bind fills four text views of the item_act_line layout with
 * the act name, the euro amount, the description and the expense amount, and builds the amount
 * strings from string resources.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.models.packageconsumption.ActLine

class ActLineEpoxyModel(private val context: Context, private val actLine: ActLine) : EpoxyModel<ConstraintLayout>() {

    public override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.act_line_name).setText(actLine.actName)
        view.findViewById<TextView>(ViewIds.act_line_euro_amount).setText("${actLine.euroPaymentAmount?.amount}${context.getString(ResourceIds2.currency_symbol)}")
        view.findViewById<TextView>(ViewIds.act_line_description).setText(actLine.description)
        // The parts are joined as label, space, amount, currency symbol, space, suffix. An amount
        // of 12.5 gives the label, then 12.5 followed directly by the symbol, then the suffix.
        view.findViewById<TextView>(ViewIds.act_line_expense_amount).setText("${context.getString(ResourceIds2.expense_amount_label)} ${actLine.expenseAmountInExpenseCurrency?.amount}${context.getString(ResourceIds2.currency_symbol)} ${context.getString(ResourceIds2.expense_amount_suffix)}")
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.item_act_line
    }
}
