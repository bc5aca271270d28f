/*
 * Identifier plus proof list, read and written as JSON by its LoganSquare mapper.
 */
package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BeneficiaryWithProof {

    @JsonField var identifier = ""
    @JsonField var proofs: List<Proof> = emptyList()

}
