/*
 * Maps Product to and from JSON with Jackson's streaming API. The effective date is read and
 * written through a StringFromDateTimeConverter, and the two text properties are handled directly.
 * parse accepts only an object and ignores unknown keys. One converter instance, held in the
 * companion, is shared by every call of this mapper.
 */
package com.selvivan.henner.core.models.user

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import converters.StringFromDateTimeConverter
import java.io.IOException

class `Product$$JsonObjectMapper` : JsonMapper<Product>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): Product? {
        val instance = Product()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: Product?, fieldName: String?, jp: JsonParser) {
        if ("dateDebutEffet" == fieldName) {
            // The current value token is handed to the converter, which produces the
            // LocalDateTime.
            instance!!.effectiveDate = stringFromDateTimeConverter.parse(jp)
        } else if ("libelleStructureProduit" == fieldName) {
            instance!!.structureLabel = jp.getValueAsString(null)
        } else if ("produit" == fieldName) {
            instance!!.productCode = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: Product?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Unlike the other properties, the date is passed to the converter even when it is null;
        // true asks the converter to write the key name itself.
        stringFromDateTimeConverter.serialize(`object`!!.effectiveDate, "dateDebutEffet", true, jgen)
        if (`object`.structureLabel != null) {
            jgen.writeStringField("libelleStructureProduit", `object`.structureLabel)
        }
        if (`object`.productCode != null) {
            jgen.writeStringField("produit", `object`.productCode)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {
        @JvmField
        protected val stringFromDateTimeConverter = StringFromDateTimeConverter()
    }
}
