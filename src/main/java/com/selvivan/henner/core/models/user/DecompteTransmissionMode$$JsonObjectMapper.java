/*
 * Maps DecompteTransmissionMode to and from JSON through Jackson streaming calls, and the only
 * property it handles is the code.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DecompteTransmissionMode$$JsonObjectMapper extends JsonMapper<DecompteTransmissionMode> {

  @Override
  public DecompteTransmissionMode parse(JsonParser jsonParser) throws IOException {
    DecompteTransmissionMode instance = new DecompteTransmissionMode();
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
      // Every other key is ignored, and this call skips its value if it is an object or array.
      // Extra data in the input is therefore dropped without error.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DecompteTransmissionMode instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A number is stored as its text, so 3 becomes "3". A JSON null gives null.
    if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DecompteTransmissionMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With code null the output holds nothing but the braces, {} when writeStartAndEnd is true.
    if (object.getCode() != null) {
      jsonGenerator.writeFieldName("code");
      jsonGenerator.writeString(object.getCode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
