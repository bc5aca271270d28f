package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import i7.d_2
import i7.g_2
import i7.j_2
import java.io.IOException

/**
 * identifiantDocument is the only field mapped; others are ignored on parse.
 */
class `ConsumptionGuaranteeDocumentRequest$$JsonObjectMapper` : JsonMapper<ConsumptionGuaranteeDocumentRequest>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: g_2): ConsumptionGuaranteeDocumentRequest? {
        val instance: ConsumptionGuaranteeDocumentRequest = ConsumptionGuaranteeDocumentRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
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
    override fun parseField(`object`: ConsumptionGuaranteeDocumentRequest, fieldName: String?, jsonParser: g_2) {
        if ("identifiantDocument" == fieldName) {
            `object`.setIdentifiantDocument(jsonParser.C())
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ConsumptionGuaranteeDocumentRequest, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }
        // Written on every call, with no null check, unlike the nullable string fields in the
        // other mappers.
        jsonGenerator.x("identifiantDocument", `object`.getIdentifiantDocument())
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
