/*
 * Reads and writes the one-field JSON answer holding a teleconsultation address, using Jackson's
 * streaming API; parse drives the field loop and parseField keeps only "url".
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetURLTeladocResponse$$JsonObjectMapper extends JsonMapper<GetURLTeladocResponse> {

  @Override
  public GetURLTeladocResponse parse(JsonParser jsonParser) throws IOException {
    GetURLTeladocResponse instance = new GetURLTeladocResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level null or array gives a null result rather than an empty instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, and this skip passes over their nested objects or arrays
      // so the loop stays on the key level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetURLTeladocResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // A numeric value comes back as its text, so 12 becomes "12"; a JSON null sets null.
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GetURLTeladocResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeFieldName("url");
      jsonGenerator.writeString(object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
