package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.myrequest.dornedex.BeneficiaryWithProof
import i7.d_2
import i7.g_2
import i7.j_2

class `SendDorneDexRequest$$JsonObjectMapper` : JsonMapper<SendDorneDexRequest>() {

    /**
     * Looked up once per class and shared by every instance of this mapper for reading and writing
     * items.
     */
    companion object {
        private val beneficiaryWithProofMapper: JsonMapper<BeneficiaryWithProof> =
            LoganSquare.mapperFor(BeneficiaryWithProof::class.java)
    }

    override fun parse(jsonParser: g_2): SendDorneDexRequest? {
        var instance: SendDorneDexRequest? = SendDorneDexRequest()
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

    override fun parseField(
        instance: SendDorneDexRequest?,
        fieldName: String?,
        jsonParser: g_2
    ) {
        if ("beneficiaires".equals(fieldName)) {
            // Only an array is read element by element, each element going through the item
            // mapper.
            if (jsonParser.h() == j_2.START_ARRAY) {
                val list = ArrayList<BeneficiaryWithProof>()
                while (jsonParser.c0() !== j_2.END_ARRAY) {
                    list.add(beneficiaryWithProofMapper.parse(jsonParser))
                }
                // Assigned only after the loop ends, so the collected list replaces the default in
                // one step.
                instance!!.beneficiaires = list
            } else {
                // a non-array value cannot be stored in the non-null list
                instance!!.beneficiaires = null!!
            }
        }
    }

    override fun serialize(
        obj: SendDorneDexRequest?,
        jsonGenerator: d_2,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }

        val lista = obj!!.beneficiaires
        if (lista != null) {
            jsonGenerator.h("beneficiaires")
            jsonGenerator.E()

            // Null items are skipped, so the written array can be shorter than the list.
            for (listItem in lista) {
                if (listItem != null) {
                    // true because each array element is a standalone object that needs its own
                    // start and end.
                    beneficiaryWithProofMapper.serialize(listItem, jsonGenerator, true)
                }
            }

            jsonGenerator.f()
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
