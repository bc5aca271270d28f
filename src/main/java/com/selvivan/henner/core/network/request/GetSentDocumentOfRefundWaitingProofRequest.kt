/*
 * Holds one LoganSquare-serialized string, identifiant, which stays empty until assigned.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetSentDocumentOfRefundWaitingProofRequest {

    @JsonField
    var identifiant: String = ""
}
