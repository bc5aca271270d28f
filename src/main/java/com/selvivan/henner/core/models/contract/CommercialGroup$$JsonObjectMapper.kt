/*
 * Reads and writes CommercialGroup as a JSON object through LoganSquare's Jackson streaming API.
 * parse moves the parser onto each field's value and passes it to parseField, which fills
 * identifiant, qualite or type and ignores other names. serialize emits only non-null properties,
 * inside object braces when asked.
 */
package com.selvivan.henner.core.models.contract

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `CommercialGroup$$JsonObjectMapper` : JsonMapper<CommercialGroup>() {

  override fun parse(jsonParser: JsonParser): CommercialGroup? {
    val instance = CommercialGroup()
    // A fresh parser has no current token yet, so step onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // Any non-object input is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // Skips any nested object or array left unread, so the next token is a field name or the
      // object's end.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: CommercialGroup, fieldName: String, jsonParser: JsonParser) {
    if ("identifiant" == fieldName) {
      instance.identifiant = if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.getValueAsInt()
    } else if ("qualite" == fieldName) {
      instance.qualite = jsonParser.getValueAsString(null)
    } else if ("type" == fieldName) {
      instance.type = jsonParser.getValueAsString(null)
    }
  }

  override fun serialize(obj: CommercialGroup, jsonGenerator: JsonGenerator, writeStartAndEndObject: Boolean) {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject()
    }

    if (obj.identifiant != null) {
      jsonGenerator.writeNumberField("identifiant", obj.identifiant!!)
    }
    if (obj.qualite != null) {
      jsonGenerator.writeStringField("qualite", obj.qualite)
    }
    if (obj.type != null) {
      jsonGenerator.writeStringField("type", obj.type)
    }

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject()
    }
  }
}
