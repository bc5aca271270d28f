/*
 * Maps DetailsTech to and from a JSON object with keys "identifiant", "numFichier" and "numLot".
 * parse returns null for anything that is not an object, and ignores unknown keys by skipping over
 * their nested content.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailsTech$$JsonObjectMapper extends JsonMapper<DetailsTech> {
  @Override
  public DetailsTech parse(JsonParser jsonParser) throws IOException {
    DetailsTech instance = new DetailsTech();
    // Advances onto the first token only when parsing starts from a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailsTech instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifiant".equals(fieldName)) {
      instance.setIdentifier(jsonParser.getValueAsString(null));
    } else if ("numFichier".equals(fieldName)) {
      // getValueAsInt returns 0 for values it cannot convert, such as null or a non-numeric
      // string. A missing or unreadable number therefore reads as 0, just like an absent key.
      instance.setFileNumber(jsonParser.getValueAsInt());
    } else if ("numLot".equals(fieldName)) {
      instance.setLotNumber(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DetailsTech object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the identifier is optional in the output. Both numbers are always written, so an unset
    // number goes out as 0.
    if (object.getIdentifier() != null) {
      jsonGenerator.writeStringField("identifiant", object.getIdentifier());
    }
    jsonGenerator.writeNumberField("numFichier", object.getFileNumber());
    jsonGenerator.writeNumberField("numLot", object.getLotNumber());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
