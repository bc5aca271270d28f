/*
 * Converts a VerifyPasswordRequest to and from JSON with a single string key, "motDePasse". parse
 * routes keys through parseField, skips all others and returns null for input that is not an
 * object. serialize writes the key only when a password is set.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VerifyPasswordRequest$$JsonObjectMapper extends JsonMapper<VerifyPasswordRequest> {

  @Override
  public VerifyPasswordRequest parse(JsonParser jsonParser) throws IOException {
    VerifyPasswordRequest instance = new VerifyPasswordRequest();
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
  public void parseField(VerifyPasswordRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("motDePasse".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or an object value, which leaves the
      // password unset.
      instance.setPassword(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VerifyPasswordRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null password yields the empty object {}, with no "motDePasse" key at all.
    if (object.getPassword() != null) {
      jsonGenerator.writeFieldName("motDePasse");
      jsonGenerator.writeString(object.getPassword());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
