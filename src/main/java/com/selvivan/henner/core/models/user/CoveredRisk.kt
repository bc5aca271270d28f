/*
 * Closed set of three covered risks, each a parcelable singleton that pairs a fixed string id with
 * a label resource id, so they can be compared by identity.
 */
package com.selvivan.henner.core.models.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import resources.ResourceIds

sealed class CoveredRisk(
    val id: String,
    val labelResId: Int
) : Parcelable {

    @Parcelize
    object CoveredRiskSa : CoveredRisk("SA", ResourceIds.coveredRiskSaLabel)

    @Parcelize
    object CoveredRiskPr : CoveredRisk("PR", ResourceIds.coveredRiskPrLabel)

    @Parcelize
    object CoveredRiskGo : CoveredRisk("GO", ResourceIds.coveredRiskGoLabel)
}
