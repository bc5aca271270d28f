/*
 * Epoxy row showing a refund's date and amount. The amount string is shown as passed, while the
 * date is formatted with Joda-Time at bind time.
 */
package com.selvivan.henner.core.ui.refund.list

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.models.AppSession
import org.joda.time.LocalDate
import app.resources.LayoutIds
import resources.StringIds
import app.resources.ViewIds
import java.util.Locale

class RefundItemModel(private val date: LocalDate, private val amount: String, private val reimbursement: Float) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        // The date pattern comes from StringIds.refund_item_date_pattern and is resolved on each bind.
        view.findViewById<TextView>(ViewIds.refund_item_date).text = date.toString(view.context.getString(StringIds.refund_item_date_pattern), Locale(AppSession.getInstance().languageCode))
        view.findViewById<TextView>(ViewIds.refund_item_amount).text = amount
    }

    override fun getDefaultLayout() = LayoutIds.item_refund

}
