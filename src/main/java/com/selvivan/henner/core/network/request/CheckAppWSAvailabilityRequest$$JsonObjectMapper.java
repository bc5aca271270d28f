/*
 * Maps CheckAppWSAvailabilityRequest to a JSON object with the single string key
 * "versionApplicationExterne" and back. It uses the same parse loop and null-skipping serialize as
 * the other request mappers in this package.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CheckAppWSAvailabilityRequest$$JsonObjectMapper extends JsonMapper<CheckAppWSAvailabilityRequest> {

  @Override
  public CheckAppWSAvailabilityRequest parse(JsonParser piJsonParser) throws IOException {
    CheckAppWSAvailabilityRequest object = new CheckAppWSAvailabilityRequest();
    if (piJsonParser.getCurrentToken() == null) {
      piJsonParser.nextToken();
    }
    if (piJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      piJsonParser.skipChildren();
      // Returning null signals that no object was present.
      return null;
    }
    while (piJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.getCurrentName();
      piJsonParser.nextToken();
      parseField(object, fieldName, piJsonParser);
      piJsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(CheckAppWSAvailabilityRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("versionApplicationExterne".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, an object or an array, and returns
      // text for numbers or booleans, so 12 becomes "12".
      object.setAppVersion(piJsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CheckAppWSAvailabilityRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.writeStartObject();
    }
    // A null version is left out entirely rather than written as JSON null.
    if (object.getAppVersion() != null) {
      piJsonGenerator.writeStringField("versionApplicationExterne", object.getAppVersion());
    }
    if (writeStartAndEnd) {
      piJsonGenerator.writeEndObject();
    }
  }
}
