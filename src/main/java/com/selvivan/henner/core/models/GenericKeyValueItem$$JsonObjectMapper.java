/*
 * Reads and writes a GenericKeyValueItem as a JSON object with a string "code", an integer
 * "identifiantGed" and a string "libelle". parse accepts only an object and returns null for
 * anything else. It hands each field to parseField and skips nested values under unread keys.
 * serialize mirrors those keys, leaving out null strings but always writing the integer.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GenericKeyValueItem$$JsonObjectMapper extends JsonMapper<GenericKeyValueItem> {
  @Override
  public GenericKeyValueItem parse(JsonParser jsonParser) throws IOException {
    GenericKeyValueItem instance = new GenericKeyValueItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a nested object or array under an ignored key so the loop keeps landing on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericKeyValueItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    }
    else if ("identifiantGed".equals(fieldName)) {
      // getValueAsInt gives 0 when the value is missing, null or not a number, so 0 cannot be told
      // apart from an absent id.
      instance.setGedId(jsonParser.getValueAsInt());
    }
    else if ("libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GenericKeyValueItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    // Written even when the id was never set, as 0.
    jsonGenerator.writeNumberField("identifiantGed", object.getGedId());
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("libelle", object.getLabel());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
