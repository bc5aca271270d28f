/*
 * Converts CountTransmissionMode to and from JSON with Jackson's streaming parser and generator.
 * parse walks the object's keys one by one and hands each to parseField, which calls the matching
 * setter. serialize writes the properties back in a fixed order.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CountTransmissionMode$$JsonObjectMapper extends JsonMapper<CountTransmissionMode> {

  @Override
  public CountTransmissionMode parse(JsonParser jsonParser) throws IOException {
    CountTransmissionMode instance = new CountTransmissionMode();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything but an object, such as an array or a null, is skipped whole and gives null
      // instead of an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField did not read, so an unknown
      // key with a structured value cannot throw the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CountTransmissionMode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    }
    else if ("libelle".equals(fieldName) || "label".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("active".equals(fieldName) || "actif".equals(fieldName)) {
      // A key that never appears leaves active at false, the primitive default.
      instance.setActive(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(CountTransmissionMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeFieldName("code");
      jsonGenerator.writeString(object.getCode());
    }
    if (object.getLabel() != null) {
      // The label is always written under "libelle", even when it was read from "label".
      jsonGenerator.writeFieldName("libelle");
      jsonGenerator.writeString(object.getLabel());
    }
    // Written even when false, because a boolean has no null to skip.
    jsonGenerator.writeFieldName("active");
    jsonGenerator.writeBoolean(object.isActive());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
