/*
 * Holds one choice as a code and a label, with the label bound to the JSON key named explicitly on
 * its annotation.
 */
package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SelectTypeOption : Cloneable {
    @JsonField(name = [""])
    var label: String? = null

    @JsonField
    var code: String? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
