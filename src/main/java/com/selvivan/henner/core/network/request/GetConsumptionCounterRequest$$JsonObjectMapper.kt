package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import i7.d_2
import i7.g_2
import i7.j_2

class `GetConsumptionCounterRequest$$JsonObjectMapper` : JsonMapper<GetConsumptionCounterRequest>() {

    override fun parse(jsonParser: g_2): GetConsumptionCounterRequest? {
        var instance: GetConsumptionCounterRequest? = GetConsumptionCounterRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // Input that is not an object gives null, not an instance with empty fields.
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

    /**
     * Names are matched exactly and unknown ones are dropped; a field absent from the input keeps
     * its empty-string default.
     */
    override fun parseField(instance: GetConsumptionCounterRequest?, fieldName: String?, jsonParser: g_2) {
        if ("annee".equals(fieldName)) {
            instance!!.annee = jsonParser.K(null)
        } else if ("identifiantBeneficiaire".equals(fieldName)) {
            instance!!.identifiantBeneficiaire = jsonParser.K(null)
        }
    }

    override fun serialize(
        obj: GetConsumptionCounterRequest?,
        jsonGenerator: d_2,
        writeStartAndEnd: Boolean
    ) {
        // Callers embedding these fields in an object they already opened pass false.
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }

        if (obj!!.annee != null) {
            jsonGenerator.K("annee", obj!!.annee)
        }

        if (obj!!.identifiantBeneficiaire != null) {
            jsonGenerator.K("identifiantBeneficiaire", obj!!.identifiantBeneficiaire)
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
