/*
 * Converts GetConsumptionCounterRequest to and from a flat JSON object with the string fields
 * annee and identifiantBeneficiaire. parse takes fields in any order and ignores unknown names;
 * serialize writes both fields, adding the braces only when writeStartAndEnd is true.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetConsumptionCounterRequest$$JsonObjectMapper` : JsonMapper<GetConsumptionCounterRequest>() {

    override fun parse(jsonParser: JsonParser): GetConsumptionCounterRequest? {
        var instance: GetConsumptionCounterRequest? = GetConsumptionCounterRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value parseField left unread, such as an object under an unknown
            // name, so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetConsumptionCounterRequest?, fieldName: String?, jsonParser: JsonParser) {
        if ("annee".equals(fieldName)) {
            // getValueAsString(null) turns scalars into text, so "annee": 12 stores "12", while
            // JSON null or an object gives null and the let keeps the empty default.
            jsonParser.getValueAsString(null)?.let { instance!!.annee = it }
        } else if ("identifiantBeneficiaire".equals(fieldName)) {
            jsonParser.getValueAsString(null)?.let { instance!!.identifiantBeneficiaire = it }
        }
    }

    override fun serialize(
        obj: GetConsumptionCounterRequest?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Both properties are non-null Strings, so both fields are written even when empty, as in
        // "annee":"".
        if (obj!!.annee != null) {
            jsonGenerator.writeStringField("annee", obj!!.annee)
        }

        if (obj!!.identifiantBeneficiaire != null) {
            jsonGenerator.writeStringField("identifiantBeneficiaire", obj!!.identifiantBeneficiaire)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
