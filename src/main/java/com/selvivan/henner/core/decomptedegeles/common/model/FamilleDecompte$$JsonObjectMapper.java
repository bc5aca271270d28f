/*
 * Maps FamilleDecompte to and from a JSON object with the string keys "code" and "libelle". parse
 * returns null for a non-object value and skips unknown keys, and serialize writes each key only
 * when its value is non-null.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FamilleDecompte$$JsonObjectMapper extends JsonMapper<FamilleDecompte> {
  @Override
  public FamilleDecompte parse(JsonParser jsonParser) throws IOException {
    FamilleDecompte instance = new FamilleDecompte();
    // A null token means the parser has not been advanced yet, so it moves onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loops until the object's closing brace, reading one key and its value per pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FamilleDecompte instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for objects or arrays, while numbers
      // and booleans become their text; for example "code": 12 gives "12".
      instance.setCode(jsonParser.getValueAsString(null));
    } else if ("libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FamilleDecompte object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null code or label is left out, so an empty instance serialises to an empty object.
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("libelle", object.getLabel());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
