/*
 * Adds a refonteAffilie flag, serialized by LoganSquare and defaulting to true, to
 * GenericAuthenticatedRequest's optional donnees.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
open class GenericOverhaulRequest<T>(donnees: T? = null) : GenericAuthenticatedRequest<T>(donnees) {
    @JsonField
    var refonteAffilie: Boolean = true
}
