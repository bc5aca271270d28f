/*
 * Carries refonteAffilie, default true, and codeModeTransmissionCarteTiersPayant, default empty,
 * as read-only values.
 */
package com.selvivan.henner.core.network.request

class CarteTiersPayantRequest(
        refonteAffilie: Boolean = true,
        val codeModeTransmissionCarteTiersPayant: String = ""
) {

    val refonteAffilie = refonteAffilie
}
