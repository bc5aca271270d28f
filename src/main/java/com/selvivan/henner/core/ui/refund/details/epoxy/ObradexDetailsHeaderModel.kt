/*
 * Epoxy header for refund details that shows the title, a formatted date, a formatted refund count
 * and a status banner chosen from the view model. bind first puts the banner's visibility,
 * orientation, texts and icon into a neutral state, then exactly one branch of the if-chain
 * adjusts them. This way no earlier bind's leftovers survive in a recycled view.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import app.refund.details.model.RefundDetailsViewModel
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ResourceIds
import res.StringIds
import app.resources.ViewIds

class ObradexDetailsHeaderModel(
    private val viewModel: RefundDetailsViewModel
) : EpoxyModel<ConstraintLayout>() {

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.refundHeaderTitle).text = viewModel.title()
        // String.format fills the localized template with the date value; the count line below
        // works the same way.
        view.findViewById<TextView>(ViewIds.refundHeaderDate).text =
            String.format(view.resources.getString(StringIds.refundDetailsDateLabel), viewModel.date())
        view.findViewById<TextView>(ViewIds.refundHeaderCount).text =
            String.format(view.resources.getString(StringIds.refundCountId), viewModel.refundCount())

        // Status banner: cancelled first, then errors, simple refund, warnings; hidden otherwise
        view.findViewById<ConstraintLayout>(ViewIds.refundStatusLayout).visibility = View.VISIBLE
        view.findViewById<TextView>(ViewIds.refundStatusLabel).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(ViewIds.refundStatusContainer).orientation = LinearLayout.HORIZONTAL
        view.findViewById<TextView>(ViewIds.refundStatusLabel).text = ""
        view.findViewById<TextView>(ViewIds.refundStatusMessage).text = ""
        view.findViewById<ImageView>(ViewIds.refundStatusIcon).setImageDrawable(null)
        // The cancelled branch changes only the background, so the banner stays visible with an
        // empty label, empty message and no icon.
        if (viewModel.isCancelled()) {
            view.background = ContextCompat.getDrawable(view.context, ResourceIds.cancelledBackground)
        } else if (viewModel.errorCount() > 0) {
            view.findViewById<TextView>(ViewIds.refundStatusLabel).text = view.resources.getString(StringIds.errorStatusLabel)
            view.background = ContextCompat.getDrawable(view.context, ResourceIds.errorBackground)
            // Fixable errors get a fixed message. Otherwise the error count goes into an HTML
            // template, which is parsed into styled text; for example, 3 errors insert 3.
            view.findViewById<TextView>(ViewIds.refundStatusMessage).text = if (viewModel.errorCount() > 0 && viewModel.isFixable()) {
                view.context.getString(StringIds.fixableErrorMessage)
            } else {
                Html.fromHtml(view.context.getString(StringIds.errorCountMessage, viewModel.errorCount()))
            }

            view.findViewById<ImageView>(ViewIds.refundStatusIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    ResourceIds.errorIcon
                )
            )
        } else if (viewModel.isSimpleRefund()) {
            // This branch is reached only when the refund is not cancelled and errorCount is not
            // above zero; it hides the label and stacks the icon and message vertically.
            view.findViewById<TextView>(ViewIds.refundStatusLabel).visibility = View.GONE
            view.background = ContextCompat.getDrawable(view.context, ResourceIds.simpleRefundBackground)
            view.findViewById<LinearLayout>(ViewIds.refundStatusContainer).orientation = LinearLayout.VERTICAL
            view.findViewById<TextView>(ViewIds.refundStatusMessage).text =
                Html.fromHtml(view.context.getString(StringIds.simpleRefundMessage))
            view.findViewById<ImageView>(ViewIds.refundStatusIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    ResourceIds.simpleRefundIcon
                )
            )
        } else if (viewModel.warningCount() > 0) {
            view.findViewById<TextView>(ViewIds.refundStatusLabel).text = view.resources.getString(StringIds.warningStatusLabel)
            view.findViewById<TextView>(ViewIds.refundStatusMessage).text =
                Html.fromHtml(view.context.getString(StringIds.warningCountMessage, viewModel.warningCount()))
            // Unlike the other branches, the warning branch sets a plain colour rather than a
            // drawable background.
            view.setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.warningBackground))
            view.findViewById<ImageView>(ViewIds.refundStatusIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    ResourceIds.warningIcon
                )
            )
        } else {
            // With nothing to report, the whole banner is hidden; the reset at the top makes it
            // visible again on the next bind.
            view.findViewById<TextView>(ViewIds.refundStatusLabel).visibility = View.GONE
            view.findViewById<ConstraintLayout>(ViewIds.refundStatusLayout).visibility = View.GONE
        }
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.refundDetailsHeader
    }
}
