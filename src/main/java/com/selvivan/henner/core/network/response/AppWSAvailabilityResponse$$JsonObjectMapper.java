/*
 * Converts the service-availability JSON object to an AppWSAvailabilityResponse and back. parse
 * reads the fields one at a time and passes each value to parseField, which calls the matching
 * setter; unknown keys are ignored. serialize writes the same keys and always includes the flag.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppWSAvailabilityResponse$$JsonObjectMapper extends JsonMapper<AppWSAvailabilityResponse> {

  @Override
  public AppWSAvailabilityResponse parse(JsonParser jsonParser) throws IOException {
    AppWSAvailabilityResponse instance = new AppWSAvailabilityResponse();
    // A new parser has no current token yet, so it is moved forward once; a parser that an
    // enclosing mapper has already placed on the value is left where it is.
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
  public void parseField(AppWSAvailabilityResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both spellings set the same flag. A missing key leaves it false, and serialize writes it
    // back only as "disponible".
    if ("disponible".equals(fieldName) || "available".equals(fieldName)) {
      instance.setAvailable(jsonParser.getValueAsBoolean());
    }
    else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    }
    else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AppWSAvailabilityResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeFieldName("disponible");
    jsonGenerator.writeBoolean(object.isAvailable());
    if (object.getMessage() != null) {
      jsonGenerator.writeFieldName("message");
      jsonGenerator.writeString(object.getMessage());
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
