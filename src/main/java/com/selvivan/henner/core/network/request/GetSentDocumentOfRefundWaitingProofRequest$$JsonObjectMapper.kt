/*
 * Converts GetSentDocumentOfRefundWaitingProofRequest to and from a JSON object holding the single
 * string field identifiant. parse returns null for non-object input, walks the fields through
 * parseField and drops any other name; serialize writes identifiant inside braces that it adds
 * only when writeStartAndEnd is true.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GetSentDocumentOfRefundWaitingProofRequest$$JsonObjectMapper` : JsonMapper<GetSentDocumentOfRefundWaitingProofRequest>() {

    override fun parse(jsonParser: JsonParser): GetSentDocumentOfRefundWaitingProofRequest? {
        var instance: GetSentDocumentOfRefundWaitingProofRequest? = GetSentDocumentOfRefundWaitingProofRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A non-object, for example a top-level JSON array, is skipped whole so the parser is left
        // just after it.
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

    override fun parseField(instance: GetSentDocumentOfRefundWaitingProofRequest?, fieldName: String?, jsonParser: JsonParser) {
        if ("identifiant".equals(fieldName)) {
            // A JSON null or a non-scalar value makes getValueAsString return null, and the let
            // then keeps the empty-string default.
            jsonParser.getValueAsString(null)?.let { instance!!.identifiant = it }
        }
    }

    override fun serialize(
        obj: GetSentDocumentOfRefundWaitingProofRequest?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // identifiant is a non-null String, so the field is written even while it is still "".
        if (obj!!.identifiant != null) {
            jsonGenerator.writeStringField("identifiant", obj!!.identifiant)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
