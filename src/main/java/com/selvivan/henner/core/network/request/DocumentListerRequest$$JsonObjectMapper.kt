/*
 * Reads and writes DocumentListerRequest, whose only JSON field is the integer typeDocument. parse
 * requires an object, ignores other field names and skips their nested content. serialize writes
 * typeDocument with no null check.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `DocumentListerRequest$$JsonObjectMapper` : JsonMapper<DocumentListerRequest>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): DocumentListerRequest? {
        val instance: DocumentListerRequest = DocumentListerRequest()
        // Advances once when the parser has not been started yet.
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
            // Leaves the parser on the last token of the value, so the loop's nextToken reaches
            // the next field name or the closing brace.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: DocumentListerRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("typeDocument" == fieldName) {
            // A null or non-numeric value reads as 0 through getValueAsInt(), and a fractional
            // number such as 2.7 is cut down to 2.
            `object`.setTypeDocument(jsonParser.getValueAsInt())
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: DocumentListerRequest, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("typeDocument", `object`.getTypeDocument())
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
