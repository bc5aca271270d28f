/*
 * Renders one refund row in an Epoxy list from a RefundViewModel. The row's submitted and closed
 * flags first pick the layout, then decide which status texts, colors, icons and click targets
 * bind fills in. Row taps, action-line taps and comment-icon taps are all forwarded to the
 * RefundListener. Views that only one of the two layouts may contain are looked up with safe
 * calls, so bind skips them when they are absent.
 */
package com.selvivan.henner.core.ui.refund.list

import android.text.Html
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import viewmodels.RefundViewModel
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.iconFor
import resources.R

class RefundItemEpoxyModel(
    private val refundViewModel: RefundViewModel,
    private val refundListener: RefundListener
) : EpoxyModel<ConstraintLayout>() {

    /**
     * A row that is neither submitted nor closed uses the default layout, and any other row uses
     * the actionable one; for example, isSubmitted=true with isClosed=false gives
     * layout_refund_actionable.
     */
    override fun getDefaultLayout(): Int =
        if (!refundViewModel.isSubmitted && !refundViewModel.isClosed) R.layout.layout_refund_default else R.layout.layout_refund_actionable

    override fun bind(view: ConstraintLayout) {
        // Regularisation or rectification action line
        view.findViewById<ConstraintLayout>(R.id.line_act_annulation)?.apply {
            // The line is shown only when the session has paperless authorization and at least one
            // of the two counts is positive.
            visibility = if (AppSession.getInstance().hasPaperlessAuthorization() &&
                (refundViewModel.regularisationCount > 0 || refundViewModel.rectificationCount > 0)
            ) VISIBLE else GONE

            // Regularisation wins when both counts are positive; with regularisation 2 and
            // rectification 3, only the regularisation icon, text and click handler are applied.
            if (refundViewModel.regularisationCount > 0) {
                findViewById<ImageView>(R.id.refundIcon).setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.ic_file_refresh_icon_small_colored
                    )
                )
                // The count is formatted into the string resource and then parsed as HTML, so the
                // resource may carry markup.
                findViewById<TextView>(R.id.refundText).text = Html.fromHtml(
                    view.context.getString(R.string.refund_regularisation_action, refundViewModel.regularisationCount)
                )
                findViewById<TextView>(R.id.refundText).setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.colorActionArobase
                    )
                )
                // The listener receives the regularisation count itself as its argument.
                setOnClickListener { refundListener.onItemPositionSelected(refundViewModel.regularisationCount) }
            } else if (refundViewModel.rectificationCount > 0) {
                findViewById<ImageView>(R.id.refundIcon).setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        R.drawable.ic_refresh_icon_small_colored
                    )
                )
                // While a rectification is in progress the text is plain and this branch sets no
                // click listener.
                if (refundViewModel.isRectificationInProgress) {
                    findViewById<TextView>(R.id.refundText).text =
                        view.context.getString(R.string.refund_rectification_in_progress)
                } else {
                    findViewById<TextView>(R.id.refundText).text = Html.fromHtml(
                        view.context.getString(R.string.refund_rectification_action, refundViewModel.rectificationCount)
                    )
                    setOnClickListener { refundListener.onItemPositionSelected(refundViewModel.rectificationCount) }
                }
                findViewById<TextView>(R.id.refundText).setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.colorActionRefresh
                    )
                )
            }

            // Both labels are toggled independently of the authorization check, so each reflects
            // only its own count.
            view.findViewById<TextView>(R.id.tv_rectification)?.let {
                it.visibility = if (refundViewModel.rectificationCount > 0) VISIBLE else GONE
            }
            view.findViewById<TextView>(R.id.tv_regularisation)?.let {
                it.visibility = if (refundViewModel.regularisationCount > 0) VISIBLE else GONE
            }
        }

        // The status icon depends on the service category and on whether a regularisation exists;
        // for closed rows it is replaced again further down.
        if (!refundViewModel.isSubmitted) {
            view.findViewById<ImageView>(R.id.statusIcon)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        refundViewModel.serviceCategory.iconFor(
                            refundViewModel.regularisationCount > 0
                        )
                    )
                )
        }

        // The id label is optional in the layout, hence the safe call.
        view.findViewById<TextView>(R.id.tv_refund_id)?.text =
            view.context.getString(R.string.refund_act_id_text, refundViewModel.refundId)

        view.findViewById<TextView>(R.id.refundTitle).text = refundViewModel.title
        view.findViewById<TextView>(R.id.refundAmount).text = refundViewModel.amount

        // The comment icon shows only for unsubmitted rows with a non-blank comment; the closed
        // branch hides it again.
        view.findViewById<ImageView>(R.id.amountIcon).visibility =
            if (refundViewModel.isSubmitted || refundViewModel.comment.isNullOrBlank()) {
                GONE
            } else {
                VISIBLE
            }

        // Submitted is checked before closed, so a row with both flags set gets the submitted
        // status texts.
        if (refundViewModel.isSubmitted) {
            // The status text is pending or refunded according to isPendingAction.
            view.findViewById<TextView>(R.id.statusText).text = view.resources.getString(
                if (refundViewModel.isPendingAction) R.string.refund_status_pending else R.string.refund_status_refunded
            )
            view.findViewById<TextView>(R.id.statusDetail).text = refundViewModel.statusDetailText
        } else if (refundViewModel.isClosed) {

            view.findViewById<TextView>(R.id.statusText).text =
                view.resources.getString(R.string.refund_status_closed)
            view.findViewById<TextView>(R.id.statusText)
                .setTextColor(ContextCompat.getColor(view.context, R.color.colorClosed))

            // The amount is assigned again here so that it can be recolored with the closed color
            // together with the status texts.
            view.findViewById<TextView>(R.id.refundAmount).text = refundViewModel.amount
            view.findViewById<TextView>(R.id.refundAmount)
                .setTextColor(ContextCompat.getColor(view.context, R.color.colorClosed))

            view.findViewById<ImageView>(R.id.amountIcon).visibility = GONE
            view.findViewById<TextView>(R.id.amountLabel).visibility = GONE

            view.findViewById<TextView>(R.id.statusDetail).text = refundViewModel.statusDetailText
            view.findViewById<TextView>(R.id.statusDetail)
                .setTextColor(ContextCompat.getColor(view.context, R.color.colorClosed))

            view.findViewById<ImageView>(R.id.statusIcon)
                .setImageResource(R.drawable.ic_highlight_off_black_24dp)

            // Closed rows also get a plain background color on the whole row.
            view.setBackgroundResource(R.color.colorBackground)
        } else {
            // The side icon is only handled for rows that are neither submitted nor closed, and it
            // shows when the refund is special.
            view.findViewById<TextView>(R.id.sideIcon).visibility =
                if (refundViewModel.isSpecial) VISIBLE else GONE
        }

        // The label text is set for every state, even when the closed branch has hidden it.
        view.findViewById<TextView>(R.id.amountLabel).text = refundViewModel.label

        // Submitted or closed rows are clickable as a whole; other rows react only through the
        // details line, if the layout has one.
        if (refundViewModel.isSubmitted || refundViewModel.isClosed) {
            view.setOnClickListener { refundListener.onRefundClicked(refundViewModel) }
        } else {
            view.findViewById<ConstraintLayout>(R.id.lineRefundDetails)?.setOnClickListener {
                refundListener.onRefundClicked(refundViewModel)
            }
        }

        // The comment icon gets a click handler only when there is a non-blank comment to pass
        // along.
        if (!refundViewModel.comment.isNullOrBlank()) {
            view.findViewById<ImageView>(R.id.amountIcon).setOnClickListener {
                refundListener.onCommentEntered(refundViewModel.comment)
            }
        }
    }
}
