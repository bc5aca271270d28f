/*
 * Converts BeneficiaryWithProof between its JSON object form and the model, using the Proof mapper
 * for each entry of the justificatifs array. parse moves the parser to each field's value and lets
 * parseField fill identifier or proofs, skipping whatever it leaves unread. serialize writes
 * identifiant and the proof array, handing each proof object to that same Proof mapper.
 */
package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BeneficiaryWithProof$$JsonObjectMapper` : JsonMapper<BeneficiaryWithProof>() {

  companion object {
    /**
     * Looked up once and shared by parse and serialize for every proof.
     */
    private val proofMapper = LoganSquare.mapperFor(Proof::class.java)
  }

  override fun parse(jsonParser: JsonParser): BeneficiaryWithProof? {
    val instance = BeneficiaryWithProof()

    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }

    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }

    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()

      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: BeneficiaryWithProof, fieldName: String?, jsonParser: JsonParser) {
    if ("identifiant" == fieldName) {
      // A null or missing value leaves identifier at its default.
      jsonParser.getValueAsString(null)?.let { instance.identifier = it }
    } else if ("justificatifs" == fieldName) {
      if (jsonParser.currentToken === JsonToken.START_ARRAY) {
        val collection = ArrayList<Proof>()
        // Each array element is parsed as a Proof object until the closing bracket.
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          collection.add(proofMapper.parse(jsonParser))
        }
        instance.proofs = collection
      } else {
        // Any non-array value, such as null, gives an empty proof list.
        instance.proofs = emptyList()
      }
    }
  }

  override fun serialize(obj: BeneficiaryWithProof, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject()
    }

    if (obj.identifier != null) {
      jsonGenerator.writeStringField("identifiant", obj.identifier)
    }

    val proofs = obj.proofs

    if (proofs != null) {
      jsonGenerator.writeFieldName("justificatifs")
      jsonGenerator.writeStartArray()
      for (proof in proofs) {
        if (proof != null) {
          proofMapper.serialize(proof, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject()
    }
  }
}
