/*
 * Reads and writes ConsumptionGuaranteeDocumentRequest, whose single JSON field is the integer
 * identifiantDocument. parse walks the fields of the object and passes each one to parseField.
 * serialize writes the number unconditionally, with no null check.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ConsumptionGuaranteeDocumentRequest$$JsonObjectMapper` : JsonMapper<ConsumptionGuaranteeDocumentRequest>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ConsumptionGuaranteeDocumentRequest? {
        val instance: ConsumptionGuaranteeDocumentRequest = ConsumptionGuaranteeDocumentRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // Input that is not an object yields null rather than a request with default values.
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

    @Throws(IOException::class)
    override fun parseField(`object`: ConsumptionGuaranteeDocumentRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("identifiantDocument" == fieldName) {
            // getValueAsInt() falls back to 0 for a JSON null or non-numeric text, so a bad value
            // reads as 0 instead of failing. A numeric string such as "12" reads as 12.
            `object`.setIdentifiantDocument(jsonParser.getValueAsInt())
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ConsumptionGuaranteeDocumentRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With false, only the number field is written, so it can sit inside an object the caller
        // has opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("identifiantDocument", `object`.getIdentifiantDocument())
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
