/*
 * Maps CommercialOffer to and from a JSON object whose only known field is identifiant. parse
 * walks the object's fields, moving to each value before parseField reads it, and skips any other
 * field along with its nested content. serialize writes identifiant only when it is set, and
 * leaves the braces to the caller when writeStartAndEndObject is false.
 */
package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CommercialOffer$$JsonObjectMapper` : JsonMapper<CommercialOffer>() {

    override fun parse(jsonParser: JsonParser): CommercialOffer? {
        val instance = CommercialOffer()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CommercialOffer, fieldName: String, jsonParser: JsonParser) {
        if ("identifiant" == fieldName) {
            // A JSON null clears identifiant; other tokens go through valueAsInt, which coerces
            // what it can, so a string "12" gives 12.
            instance.identifiant = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.valueAsInt
        }
    }

    override fun serialize(obj: CommercialOffer, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject()
        }

        if (obj.identifiant != null) {
            jsonGenerator.writeNumberField("identifiant", obj.identifiant!!)
        }

        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject()
        }
    }
}
