package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import i7.d_2
import i7.g_2
import i7.j_2

/**
 * Reads and writes only identifiant; any other name in the input is ignored.
 */
class `GetSentDocumentOfRefundWaitingProofRequest$$JsonObjectMapper` : JsonMapper<GetSentDocumentOfRefundWaitingProofRequest>() {

    override fun parse(jsonParser: g_2): GetSentDocumentOfRefundWaitingProofRequest? {
        var instance: GetSentDocumentOfRefundWaitingProofRequest? = GetSentDocumentOfRefundWaitingProofRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // Anything but an object gives null instead of an instance.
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

    override fun parseField(instance: GetSentDocumentOfRefundWaitingProofRequest?, fieldName: String?, jsonParser: g_2) {
        if ("identifiant".equals(fieldName)) {
            instance!!.identifiant = jsonParser.K(null)
        }
    }

    override fun serialize(
        obj: GetSentDocumentOfRefundWaitingProofRequest?,
        jsonGenerator: d_2,
        writeStartAndEnd: Boolean
    ) {
        // false is for callers writing these fields into an object they opened themselves.
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }

        if (obj!!.identifiant != null) {
            jsonGenerator.K("identifiant", obj!!.identifiant)
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
