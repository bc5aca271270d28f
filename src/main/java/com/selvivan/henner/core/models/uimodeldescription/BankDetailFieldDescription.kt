/*
 * Describes one bank-detail input field as read from JSON, with every property nullable so that a
 * missing key stays null. The inherited clone is shallow, so a copy shares the same options map.
 */
package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BankDetailFieldDescription : Cloneable {
    @JsonField
    var required: Boolean? = null

    @JsonField
    var requiredIfNoBic: Boolean? = null

    @JsonField
    var maxLengthSpecified: Boolean? = null

    /**
     * This is a Byte, so it cannot hold values outside -128 to 127.
     */
    @JsonField
    var maxLength: Byte? = null

    @JsonField
    var minLengthSpecified: Boolean? = null

    @JsonField
    var minLength: Byte? = null

    @JsonField
    var numeric: Boolean? = null

    @JsonField
    var labelSpecified: Boolean? = null

    @JsonField
    var label: String? = null

    @JsonField
    var tooltipSpecified: Boolean? = null

    @JsonField
    var tooltip: String? = null

    @JsonField
    var type: String? = null

    @JsonField
    var options: LinkedHashMap<String, String?>? = null

    @JsonField
    var present: Boolean? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
