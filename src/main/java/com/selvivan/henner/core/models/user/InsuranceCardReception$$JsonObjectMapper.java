/*
 * Reads and writes InsuranceCardReception as JSON with Jackson streaming calls, folding three
 * possible keys into its single mode property.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InsuranceCardReception$$JsonObjectMapper extends JsonMapper<InsuranceCardReception> {

  @Override
  public InsuranceCardReception parse(JsonParser jsonParser) throws IOException {
    InsuranceCardReception instance = new InsuranceCardReception();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null rather than an empty instance.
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
  public void parseField(InsuranceCardReception instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any of the three keys sets mode, and when one object holds several, the last one read wins.
    // For example, {"code": "AE", "mode": "CR"} leaves "CR".
    if ("mode".equals(fieldName) || "code".equals(fieldName) || "codeModeTransmissionCarteTiersPayant".equals(fieldName)) {
      instance.setMode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(InsuranceCardReception object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMode() != null) {
      // Output always uses the key "mode", whichever key the value was read from.
      jsonGenerator.writeFieldName("mode");
      jsonGenerator.writeString(object.getMode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
