/*
 * Refund-list header model whose bind makes the action row clickable, sending each tap to the
 * listener's onHeaderInfoClick, then leaves the rest of the row setup to the inherited
 * bindActionRow.
 */
package com.selvivan.henner.fr.fragments.refund

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvivan.henner.core.ui.refund.list.EclaimHeaderListener
import res.ViewIds

class EclaimHeaderModel(
    private val eclaimHeaderListener: EclaimHeaderListener,
    private val showNewLabel: Boolean
) : com.selvivan.henner.core.ui.refund.list.EclaimHeaderModel(eclaimHeaderListener, showNewLabel) {


    private fun handleClick(model: EclaimHeaderModel, view: View) {
        model.eclaimHeaderListener.onHeaderInfoClick()
    }

    override fun bind(view: ConstraintLayout) {
        val actionRow = view.findViewById<ConstraintLayout>(ViewIds.action_row)
        // Each bind sets a new click listener that replaces the previous one, so a recycled row
        // keeps a single handler.
        actionRow.setOnClickListener {
            handleClick(
                this, it
            )
        }

        bindActionRow(view)

    }

}
