/*
 * Converts DecompteModified to and from JSON using LoganSquare's Jackson streaming API. parse
 * walks the object's fields and hands each one to parseField, which fills only detailsTech and
 * facturePayee. Both methods use the companion's DetailsTech mapper. serialize writes detailsTech
 * only when it is set, and writes facturePayee whenever it runs.
 */
package com.selvivan.henner.core.decomptedegeles.common.model.kt

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.decomptedegeles.common.model.DetailsTech
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `DecompteModified$$JsonObjectMapper` : JsonMapper<DecompteModified> () {
    companion object {
        private val detailsTechMapper = LoganSquare.mapperFor<DetailsTech>(DetailsTech::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): DecompteModified? {
        val instance = DecompteModified()
        // A fresh parser has no current token yet, so it is stepped onto the first one before the
        // object check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value yields null; skipChildren consumes an array's contents so the
        // caller's parser position stays consistent.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the nested value of any unrecognised field; after a handled field the parser
            // already sits on that value's last token, so nothing moves.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: DecompteModified?, fieldName: String?, jsonParser: JsonParser) {
        if ("detailsTech" == fieldName) {
            instance!!.detailsTech = detailsTechMapper.parse(jsonParser)
        } else if ("facturePayee" == fieldName) {
            instance!!.facturePayee = jsonParser.valueAsBoolean
        }
    }

    @Throws(IOException::class)
    override fun serialize(mObject: DecompteModified?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null detailsTech is omitted; parsing such JSON leaves the constructor default of null.
        if(mObject!!.detailsTech != null){
            jsonGenerator.writeFieldName("detailsTech")
            detailsTechMapper.serialize(mObject.detailsTech, jsonGenerator, true)
        }
        jsonGenerator.writeBooleanField("facturePayee", mObject.facturePayee)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
