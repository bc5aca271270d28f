/*
 * Converts SendDorneDexRequest to and from JSON whose only field, beneficiaires, is an array of
 * BeneficiaryWithProof objects. Each element is read and written by a BeneficiaryWithProof mapper
 * that the companion obtains from LoganSquare once and shares among all instances of this mapper.
 * parse collects the array into a new list and assigns it to the request; serialize emits the list
 * as a JSON array with one object per item.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.myrequest.dornedex.BeneficiaryWithProof
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SendDorneDexRequest$$JsonObjectMapper` : JsonMapper<SendDorneDexRequest>() {

    companion object {
        /**
         * Looked up when the companion is first initialised, so every parse and serialize call
         * reuses the same element mapper.
         */
        private val beneficiaryWithProofMapper: JsonMapper<BeneficiaryWithProof> =
            LoganSquare.mapperFor(BeneficiaryWithProof::class.java)
    }

    override fun parse(jsonParser: JsonParser): SendDorneDexRequest? {
        var instance: SendDorneDexRequest? = SendDorneDexRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: SendDorneDexRequest?,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("beneficiaires".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<BeneficiaryWithProof>()
                // Each nextToken moves onto the next element, and the element mapper's parse reads
                // it up to its closing token; for "beneficiaires":[{…},{…}] the loop runs twice,
                // and [] gives an empty list.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(beneficiaryWithProofMapper.parse(jsonParser))
                }
                instance!!.beneficiaires = list
            } else {
                // a non-array value cannot be stored in the non-null list, so an empty list is kept
                instance!!.beneficiaires = ArrayList<BeneficiaryWithProof>()
            }
        }
    }

    override fun serialize(
        obj: SendDorneDexRequest?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val lista = obj!!.beneficiaires
        if (lista != null) {
            jsonGenerator.writeFieldName("beneficiaires")
            jsonGenerator.writeStartArray()

            for (listItem in lista) {
                if (listItem != null) {
                    // true makes each item open and close its own object inside the array.
                    beneficiaryWithProofMapper.serialize(listItem, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
