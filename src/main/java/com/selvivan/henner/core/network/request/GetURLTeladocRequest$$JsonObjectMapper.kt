package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import i7.d_2
import i7.g_2
import i7.j_2

/**
 * Handles only idAyantDroit; other names in the input are ignored.
 */
class `GetURLTeladocRequest$$JsonObjectMapper` : JsonMapper<GetURLTeladocRequest>() {

    override fun parse(jsonParser: g_2): GetURLTeladocRequest? {
        var instance: GetURLTeladocRequest? = GetURLTeladocRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // Non-object input gives null rather than an instance.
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

    override fun parseField(instance: GetURLTeladocRequest?, fieldName: String?, jsonParser: g_2) {
        if ("idAyantDroit".equals(fieldName)) {
            instance!!.idAyantDroit = jsonParser.K(null)
        }
    }

    override fun serialize(
        obj: GetURLTeladocRequest?,
        jsonGenerator: d_2,
        writeStartAndEnd: Boolean
    ) {
        // Pass false when the enclosing object is opened by the caller.
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }

        if (obj!!.idAyantDroit != null) {
            jsonGenerator.K("idAyantDroit", obj!!.idAyantDroit)
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
