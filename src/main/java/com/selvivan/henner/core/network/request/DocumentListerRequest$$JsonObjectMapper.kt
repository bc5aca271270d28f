package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import i7.d_2
import i7.g_2
import i7.j_2
import java.io.IOException

/**
 * typeDocument is the only field mapped; other names are ignored when parsing.
 */
class `DocumentListerRequest$$JsonObjectMapper` : JsonMapper<DocumentListerRequest>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: g_2): DocumentListerRequest? {
        val instance: DocumentListerRequest = DocumentListerRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // A non-object value gives null, not an empty request.
        if (jsonParser.h() != j_2.START_OBJECT) {
            jsonParser.g0()
            return null
        }
        while (jsonParser.c0() !== j_2.END_OBJECT) {
            val fieldName = jsonParser.g()
            jsonParser.c0()
            parseField(instance, fieldName, jsonParser)
            jsonParser.g0()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: DocumentListerRequest, fieldName: String?, jsonParser: g_2) {
        if ("typeDocument" == fieldName) {
            `object`.setTypeDocument(jsonParser.C())
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: DocumentListerRequest, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }
        // Always written; this field has no null check before serializing.
        jsonGenerator.x("typeDocument", `object`.getTypeDocument())
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
