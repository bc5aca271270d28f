/*
 * Renders one beneficiary checkbox in an Epoxy list. The bound view model supplies its label,
 * checked and enabled state, and each click sends the label and the box's new checked state to the
 * optional listener.
 */
package com.selvivan.henner.core.ui.obradex.create.beneficiaryselector.epoxy

import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatCheckBox
import com.airbnb.epoxy.EpoxyModel
import app.resources.LayoutIds
import app.resources.ViewIds
import app.conversation.listener.ConversationListener
import obradex.model.ObradexBeneficiaryCheckViewModel

class ObradexBeneficiaryCheckEpoxyModel(
        private val obradexBeneficiaryCheckViewModel: ObradexBeneficiaryCheckViewModel,
        private val beneficiaryCheckListener: ConversationListener?
) : EpoxyModel<CheckBox>() {

    override fun getDefaultLayout(): Int {
        return LayoutIds.obradexBeneficiaryCheck
    }

    override fun bind(checkBox: CheckBox) {
        super.bind(checkBox)
        checkBox.findViewById<AppCompatCheckBox>(ViewIds.checkBox).apply {
            text = obradexBeneficiaryCheckViewModel.label
            isChecked = obradexBeneficiaryCheckViewModel.checked
            isEnabled = obradexBeneficiaryCheckViewModel.enabled

            // CompoundButton toggles before calling the click listener, so reading isChecked here
            // gives the state after the click. With a null listener, a click only changes the box.
            setOnClickListener {
                beneficiaryCheckListener?.onMessageSent(
                        obradexBeneficiaryCheckViewModel.label,
                        checkBox.findViewById<AppCompatCheckBox>(ViewIds.checkBox).isChecked
                )
            }
        }
    }
}
