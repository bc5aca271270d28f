/*
 * Data holder mapped by LoganSquare: facturePayee becomes true and detailsTech null whenever JSON
 * omits them.
 */
package com.selvivan.henner.core.decomptedegeles.common.model.kt

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.decomptedegeles.common.model.DetailsTech

@JsonObject
data class DecompteModified(

        @JsonField
        var facturePayee: Boolean = true,

        @JsonField
        var detailsTech: DetailsTech? = null
)
