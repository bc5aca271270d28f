/*
 * Binds one refund entry into a list cell. The cell shows a category icon picked from the entry's
 * family code, its label, the beneficiary as first name plus last initial, the total expense as a
 * euro amount and the end date. Tapping the cell hands this same view model to the click listener.
 */
package com.selvivan.henner.core.decomptedegeles.list.epoxy

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import app.detail.FrozenDetailViewModel
import app.obradex.category.CategoryMapper
import app.resources.R
import jalvario.ui.JalvaRioItemClickListener
import androidx.core.content.ContextCompat

class JalvaRioEpoxyModel(private val model: FrozenDetailViewModel, private val listener: JalvaRioItemClickListener) : EpoxyModel<ConstraintLayout>() {
    override fun bind(holder: ConstraintLayout) {

        val imageCategory = holder.findViewById<AppCompatImageView>(R.id.frozen_refund_categories)
        // The drawable id comes from CategoryMapper for the family code and is resolved against
        // the cell's own context.
        imageCategory.setImageDrawable(ContextCompat.getDrawable(holder.context, CategoryMapper.categoryOf(model.famille.code)))

        val imageArrow = holder.findViewById<AppCompatImageView>(R.id.frozen_refund_arrow)

        val label = holder.findViewById<TextView>(R.id.frozen_refund_label)
        label.text = model.label

        val user = holder.findViewById<TextView>(R.id.frozen_refund_user)
        val firstName = model.beneficiary.firstName
        val name = model.beneficiary.lastName
        // Shortens the beneficiary to first name and last initial; for example "A" and "Bc" give
        // "A B.". An empty lastName makes first() throw NoSuchElementException.
        user.text = firstName + " " + name.first() + "."

        val price = holder.findViewById<TextView>(R.id.frozen_refund_price)
        // The format groups thousands and puts a space before non-negative values, then every dot
        // becomes a comma. With a dot-decimal default locale, 12.5 gives " 12.50 €" and then "
        // 12,50 €".
        val priceTotal = String.format("%, .2f €", model.totalExpense.value).replace(".", ",")
        price.text = priceTotal

        val date = holder.findViewById<TextView>(R.id.frozen_refund_date)
        date.text = model.endDate.format()

        // Set again on every bind. The lambda calls onItemClick, which passes this model instance
        // to the listener.
        holder.setOnClickListener { onItemClick(it) }
    }

    override fun getDefaultLayout(): Int {
       return R.layout.item_cell_refunded_frozen
    }

    private fun onItemClick(v: View) {
        listener.onItemClicked(model)
    }
}
