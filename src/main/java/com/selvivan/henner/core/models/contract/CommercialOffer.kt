package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The commercial offer of a contract, known by its id.
 */
@JsonObject
class CommercialOffer {

    @JsonField
    var identifiant: Int? = null
}
