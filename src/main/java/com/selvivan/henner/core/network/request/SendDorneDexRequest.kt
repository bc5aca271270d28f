/*
 * Request body holding the BeneficiaryWithProof entries serialized under beneficiaires, an empty
 * list until assigned.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.models.myrequest.dornedex.BeneficiaryWithProof

@JsonObject
class SendDorneDexRequest {
    @JsonField
    var beneficiaires: List<BeneficiaryWithProof> = emptyList()
}
