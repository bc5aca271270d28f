package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Wrap request element with overhaul context
 *
 * This class is for the overhaul web services
 *
 * @param T wrapped element
 */
@JsonObject
class GenericContextOverhaulRequest<T>(donnees: T? = null) : GenericOverhaulRequest<T>(donnees) {

    /**
     * Never null, so the mapper always writes it, empty unless set.
     */
    @field:JsonField
    var contexteMetropoleInternational = ""
}
