/*
 * An Epoxy row with one button that starts a guarantee document download through the presenter it
 * was built with. bind attaches the click listener and getDefaultLayout supplies the row layout.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.android.mvp.BasePresenter

class GuaranteeButtonEpoxyModel(private val presenter: BasePresenter) : EpoxyModel<ConstraintLayout>() {

    private fun onButtonClick(view: View) {
        // Dispatches on the presenter's runtime type. A presenter of any other type makes the
        // click do nothing.
        when {
            presenter is GuaranteeDocumentPresenter -> presenter.downloadGuaranteeDocument()
            presenter is ConsumptionByYearPresenterImpl -> presenter.downloadGuaranteeDocument()
        }
    }

    override fun bind(view: ConstraintLayout) {
        view.findViewById<Button>(ViewIds.guarantee_document_button).setOnClickListener { onButtonClick(it) }
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.item_guarantee_document_button
    }
}
