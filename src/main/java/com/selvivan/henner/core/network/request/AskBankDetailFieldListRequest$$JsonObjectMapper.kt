package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import i7.d_2
import i7.g_2
import i7.j_2
import java.io.IOException

/**
 * Only codePays is read or written; any other field name is ignored when parsing.
 */
class `AskBankDetailFieldListRequest$$JsonObjectMapper` : JsonMapper<AskBankDetailFieldListRequest>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: g_2): AskBankDetailFieldListRequest? {
        val instance: AskBankDetailFieldListRequest? = AskBankDetailFieldListRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // A non-object value yields null.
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
    override fun parseField(`object`: AskBankDetailFieldListRequest?, fieldName: String?, jsonParser: g_2) {
        if ("codePays" == fieldName) {
            `object`!!.setCodePays(jsonParser.K(null))
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: AskBankDetailFieldListRequest?, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }
        // A null country code is omitted from the output instead of written as JSON null.
        if (`object`!!.getCodePays() != null) {
            jsonGenerator.K("codePays", `object`.getCodePays())
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
