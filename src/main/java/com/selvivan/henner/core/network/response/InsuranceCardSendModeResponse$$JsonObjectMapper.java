/*
 * Converts the answer to an insurance-card delivery mode change between JSON and an object with
 * Jackson's streaming API. parse loops over the keys, and parseField sets the mode code or the
 * message. serialize writes each value that is not null. A message read from "libelle" is written
 * back under "message".
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InsuranceCardSendModeResponse$$JsonObjectMapper extends JsonMapper<InsuranceCardSendModeResponse> {

  @Override
  public InsuranceCardSendModeResponse parse(JsonParser jsonParser) throws IOException {
    InsuranceCardSendModeResponse instance = new InsuranceCardSendModeResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything but an object at the top, such as null, returns null instead of an instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the nested values of keys that parseField ignored, so the next loop step reads
      // a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InsuranceCardSendModeResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeModeTransmissionCarteTiersPayant".equals(fieldName)) {
      instance.setCodeModeTransmissionCarteTiersPayant(jsonParser.getValueAsString(null));
    }
    else if ("message".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(InsuranceCardSendModeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened and
    // will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCodeModeTransmissionCarteTiersPayant() != null) {
      jsonGenerator.writeFieldName("codeModeTransmissionCarteTiersPayant");
      jsonGenerator.writeString(object.getCodeModeTransmissionCarteTiersPayant());
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeFieldName("message");
      jsonGenerator.writeString(object.getMessage());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
