/*
 * Converts a Proof to and from a JSON object whose fields fluxBase64, nomFichier and typeMime map
 * to base64Flux, fileName and mimeType. parse advances to each field's value, lets parseField copy
 * the recognized strings and skips the rest. serialize writes each property that is non-null,
 * adding object braces only when asked.
 */
package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Proof$$JsonObjectMapper` : JsonMapper<Proof>() {

  override fun parse(jsonParser: JsonParser): Proof? {
    val instance = Proof()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      // Non-object input is consumed and produces no Proof.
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

  override fun parseField(instance: Proof, fieldName: String, jsonParser: JsonParser) {
    if ("fluxBase64" == fieldName) {
      // Only non-null string values overwrite the field, so a JSON null keeps the model's default.
      jsonParser.getValueAsString(null)?.let { instance.base64Flux = it }
    } else if ("nomFichier" == fieldName) {
      jsonParser.getValueAsString(null)?.let { instance.fileName = it }
    } else if ("typeMime" == fieldName) {
      jsonParser.getValueAsString(null)?.let { instance.mimeType = it }
    }
  }

  override fun serialize(obj: Proof, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject()
    }

    if (obj.base64Flux != null) {
      jsonGenerator.writeStringField("fluxBase64", obj.base64Flux)
    }
    if (obj.fileName != null) {
      jsonGenerator.writeStringField("nomFichier", obj.fileName)
    }
    if (obj.mimeType != null) {
      jsonGenerator.writeStringField("typeMime", obj.mimeType)
    }

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject()
    }
  }
}
