/*
 * Converts GetURLTeladocRequest to and from a JSON object with one string field, idAyantDroit.
 * parse fills a fresh instance from the matching field and skips everything else; serialize writes
 * the field, adding the braces only when writeStartAndEnd is true.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetURLTeladocRequest$$JsonObjectMapper` : JsonMapper<GetURLTeladocRequest>() {

    override fun parse(jsonParser: JsonParser): GetURLTeladocRequest? {
        var instance: GetURLTeladocRequest? = GetURLTeladocRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // The null check above first advances a fresh parser onto its first token, so a top-level
        // object shows up here as START_OBJECT.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetURLTeladocRequest?, fieldName: String?, jsonParser: JsonParser) {
        if ("idAyantDroit".equals(fieldName)) {
            // A numeric value is kept as its text, so "idAyantDroit": 42 becomes "42"; JSON null
            // leaves the empty default in place.
            jsonParser.getValueAsString(null)?.let { instance!!.idAyantDroit = it }
        }
    }

    override fun serialize(
        obj: GetURLTeladocRequest?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (obj!!.idAyantDroit != null) {
            jsonGenerator.writeStringField("idAyantDroit", obj!!.idAyantDroit)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
