/*
 * Reads and writes SelectTypeOption with Jackson's streaming API, using the same steps as the
 * other mappers: parse requires an opening object, passes each key to parseField and skips any
 * nested value that was not read, while serialize writes only the properties that are not null.
 */
package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `SelectTypeOption$$JsonObjectMapper` : JsonMapper<SelectTypeOption>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): SelectTypeOption? {
        val instance = SelectTypeOption()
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
    override fun parseField(instance: SelectTypeOption?, fieldName: String?, jp: JsonParser) {
        // Only two keys are recognised: "CC" for code and the other literal key for label. Values
        // go through getValueAsString, so a JSON null or an object leaves the property null.
        if ("CC" == fieldName) {
            instance!!.code = jp.getValueAsString(null)
        } else if ("" == fieldName) {
            instance!!.label = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: SelectTypeOption?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.code != null) {
            jgen.writeStringField("CC", `object`.code)
        }
        if (`object`.label != null) {
            jgen.writeStringField("", `object`.label)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
