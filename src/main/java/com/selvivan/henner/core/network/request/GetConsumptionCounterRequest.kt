/*
 * Holds identifiantBeneficiaire and annee as LoganSquare-serialized strings, both empty until
 * assigned.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetConsumptionCounterRequest {

    @JsonField
    var identifiantBeneficiaire: String = ""

    @JsonField
    var annee: String = ""
}
