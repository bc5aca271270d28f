/*
 * Reads and writes AskBankDetailFieldListRequest, whose only JSON field is the string codePays.
 * parse accepts only an object, reads each field through parseField and ignores every other name.
 * serialize writes codePays only when it is set, so an empty request becomes {}.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `AskBankDetailFieldListRequest$$JsonObjectMapper` : JsonMapper<AskBankDetailFieldListRequest>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AskBankDetailFieldListRequest? {
        val instance: AskBankDetailFieldListRequest? = AskBankDetailFieldListRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // A token that is not an object, such as null, makes parse return null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the nested value of an ignored field so the next nextToken lands on the
            // following field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: AskBankDetailFieldListRequest?, fieldName: String?, jsonParser: JsonParser) {
        if ("codePays" == fieldName) {
            // getValueAsString(null) stores null for a JSON null and the text form for a number.
            `object`!!.setCodePays(jsonParser.getValueAsString(null))
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: AskBankDetailFieldListRequest?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`!!.getCodePays() != null) {
            jsonGenerator.writeStringField("codePays", `object`.getCodePays())
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
