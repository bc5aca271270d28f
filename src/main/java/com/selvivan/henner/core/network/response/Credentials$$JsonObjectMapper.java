/*
 * Reads and writes the credentials object, whose only kept key is "login"; parse skips any other
 * keys.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Credentials$$JsonObjectMapper extends JsonMapper<Credentials> {

  @Override
  public Credentials parse(JsonParser jsonParser) throws IOException {
    Credentials instance = new Credentials();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or a value that is not an object returns null, so AuthenticateResponse gets null
    // credentials.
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
  public void parseField(Credentials instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("login".equals(fieldName)) {
      // A numeric login is read as its text, and JSON null gives null.
      instance.setLogin(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Credentials object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null login is left out, and it parses back as null either way.
    if (object.getLogin() != null) {
      jsonGenerator.writeFieldName("login");
      jsonGenerator.writeString(object.getLogin());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
