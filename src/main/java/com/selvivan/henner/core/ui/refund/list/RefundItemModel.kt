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

/**
 * Row for a ReimbursementViewModel. Only date and amount are bound.
 */
class RefundItemModel(private val date: LocalDate, private val amount: String, private val reimbursement: Float) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        // The date pattern comes from StringIds.S5 and is resolved on each bind.
        view.findViewById<TextView>(ViewIds.qa).text = date.toString(view.context.getString(StringIds.S5), Locale(AppSession.getInstance().languageCode))
        view.findViewById<TextView>(ViewIds.pa).text = amount
    }

    override fun getDefaultLayout() = LayoutIds.g2

}
