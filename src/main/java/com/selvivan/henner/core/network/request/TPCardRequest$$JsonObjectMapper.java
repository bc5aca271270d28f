/*
 * Maps a TPCardRequest to and from JSON through its one boolean key, "cartePrecedente". parse
 * dispatches each key to parseField, and serialize always writes that key.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TPCardRequest$$JsonObjectMapper extends JsonMapper<TPCardRequest> {

  @Override
  public TPCardRequest parse(JsonParser jsonParser) throws IOException {
    TPCardRequest instance = new TPCardRequest();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TPCardRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cartePrecedente".equals(fieldName)) {
      // getValueAsBoolean yields false for JSON null, and an absent key also leaves the field
      // false. A non-zero number reads as true, so 1 becomes true.
      instance.setBeforeTpCard(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(TPCardRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because the flag is a primitive, it is sent even when false, so asking for the current card
    // gives {"cartePrecedente":false}.
    jsonGenerator.writeFieldName("cartePrecedente");
    jsonGenerator.writeBoolean(object.isBeforeTpCard());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
