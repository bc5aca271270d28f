/*
 * Holds a product code, a structure label and an effective date, and the annotation on the date
 * sends it through StringFromDateTimeConverter so that it is kept as a LocalDateTime.
 */
package com.selvivan.henner.core.models.user

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import converters.StringFromDateTimeConverter
import org.joda.time.LocalDateTime

@JsonObject
class Product {
    @JsonField
    var productCode: String? = null

    @JsonField(typeConverter = StringFromDateTimeConverter::class)
    var effectiveDate: LocalDateTime? = null

    @JsonField
    var structureLabel: String? = null
}
