/*
 * Closed set of three termination reasons, each a parcelable singleton holding a string id and a
 * label resource id; a when over this class must cover all three or use else.
 */
package com.selvivan.henner.core.models.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import resources.ResourceIds

sealed class TerminationReason(
    val id: String,
    val labelResId: Int
) : Parcelable {

    @Parcelize
    object TerminationReasonEchea : TerminationReason("ECHEA", ResourceIds.terminationReasonEcheaLabel)

    @Parcelize
    object TerminationReasonInfra : TerminationReason("INFRA", ResourceIds.terminationReasonInfraLabel)

    @Parcelize
    object TerminationReasonAutre : TerminationReason("AUTRE", ResourceIds.terminationReasonAutreLabel)
}
