/*
 * Emits one beneficiary row per entry, all sharing the listener and using the list index as model
 * id. A null or empty list yields no rows.
 */
package com.selvivan.henner.core.ui.obradex.create.activation.epoxy

import activation.EclaimingActivationListener
import obradex.activation.model.ObradexBeneficiary as EclaimingBeneficiary
import com.airbnb.epoxy.EpoxyController

internal class ObradexActivationEpoxyController(private val listener: EclaimingActivationListener) : EpoxyController() {

	/**
	 * Because ids are indexes, rows are matched by position across builds.
	 */
	var beneficiaries: List<EclaimingBeneficiary>? = null

	override fun buildModels() {
		beneficiaries?.let { beneficiaries ->
			beneficiaries.forEachIndexed { index, obradexBeneficiary ->
				ObradexBeneficiaryEpoxyModel(obradexBeneficiary, listener).id(index.toLong()).addIf(beneficiaries.isNotEmpty(), this)
			}
		}
	}
}
