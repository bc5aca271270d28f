/*
 * Serializes and parses the request whose class has no fields, exchanging an empty JSON object.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SanteClairRequest$$JsonObjectMapper extends JsonMapper<SanteClairRequest> {

  @Override
  public SanteClairRequest parse(JsonParser jsonParser) throws IOException {
    SanteClairRequest instance = new SanteClairRequest();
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

  /**
   * Matches no key, and the parse loop skips each value. {"a":1,"b":{}} produces a new empty
   * instance, while a JSON null or array at the top produces null.
   */
  @Override
  public void parseField(SanteClairRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  /**
   * With writeStartAndEnd false nothing is emitted, so nesting this payload adds no key to the
   * enclosing object; with true it writes {}.
   */
  @Override
  public void serialize(SanteClairRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
