package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The commercial group of a contract: its id, quality and type.
 */
@JsonObject
class CommercialGroup {

    @JsonField
    var identifiant: Int? = null

    @JsonField
    var qualite: String? = null

    @JsonField
    var type: String? = null
}
