/*
 * Builds one checkbox row per beneficiary entry, with every row sharing one listener. Setting
 * either field does not rebuild the rows, and a null list builds none.
 */
package com.selvivan.henner.core.ui.obradex.create.beneficiaryselector.epoxy

import com.airbnb.epoxy.EpoxyController
import app.conversation.listener.ConversationListener
import obradex.model.ObradexBeneficiaryCheckViewModel

class ObradexBeneficiarySelectorEpoxyController : EpoxyController() {

    var obradexBeneficiaryCheckViewModelList: List<ObradexBeneficiaryCheckViewModel>? = null

    var beneficiaryCheckListener: ConversationListener? = null

    override fun buildModels() {
        obradexBeneficiaryCheckViewModelList?.forEach {
            // The row id comes from the entry's hashCode, so stable row identity depends on how
            // that type defines hashCode.
            ObradexBeneficiaryCheckEpoxyModel(it, beneficiaryCheckListener)
                    .id(it.hashCode().toLong())
                    .addTo(this)
        }
    }
}
