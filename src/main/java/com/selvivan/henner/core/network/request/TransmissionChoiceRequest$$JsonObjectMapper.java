/*
 * Converts a TransmissionChoiceRequest to and from a flat JSON object of three optional strings:
 * "identifiantClient", "modeTransmission" and "valeur". Parsing reads each one through parseField.
 * Serializing writes them in that order and leaves out any that is null. The transmission mode
 * travels as plain text, with no check against the contact method constants.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.user.ContactMethod;

import java.io.IOException;

public final class TransmissionChoiceRequest$$JsonObjectMapper extends JsonMapper<TransmissionChoiceRequest> {

  @Override
  public TransmissionChoiceRequest parse(JsonParser jsonParser) throws IOException {
    TransmissionChoiceRequest instance = new TransmissionChoiceRequest();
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
  public void parseField(TransmissionChoiceRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifiantClient".equals(fieldName)) {
      // getValueAsString returns null for JSON null, so an explicit null stays null; a numeric
      // value becomes its text, so 5 becomes "5".
      instance.setIdentifiantClient(jsonParser.getValueAsString(null));
    }
    else if ("modeTransmission".equals(fieldName)) {
      instance.setModeTransmission(jsonParser.getValueAsString(null));
    }
    else if ("valeur".equals(fieldName)) {
      instance.setValue(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TransmissionChoiceRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // These null checks mean a request built from a null ContactMethod sends no "modeTransmission"
    // key at all, as in {"identifiantClient":"c","valeur":"v"}.
    if (object.getIdentifiantClient() != null) {
      jsonGenerator.writeFieldName("identifiantClient");
      jsonGenerator.writeString(object.getIdentifiantClient());
    }
    if (object.getModeTransmission() != null) {
      jsonGenerator.writeFieldName("modeTransmission");
      jsonGenerator.writeString(object.getModeTransmission());
    }
    // The value is written under its JSON name "valeur", not under the Java field name.
    if (object.getValue() != null) {
      jsonGenerator.writeFieldName("valeur");
      jsonGenerator.writeString(object.getValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
