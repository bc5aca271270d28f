/*
 * Converts RefundPdfRequest to and from JSON for its single integer statement id. parse reads the
 * object key by key into parseField, and serialize writes the id back.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * Maps RefundPdfRequest with the keys "statementId". Unknown keys are skipped.
 */
public final class RefundPdfRequest$$JsonObjectMapper extends JsonMapper<RefundPdfRequest> {
  @Override
  public RefundPdfRequest parse(JsonParser jsonParser) throws IOException {
    RefundPdfRequest instance = new RefundPdfRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input yields null; for an array, skipChildren passes over the whole array
    // first.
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
  public void parseField(RefundPdfRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("statementId".equals(fieldName)) {
      // getValueAsInt makes a JSON null or a non-numeric string 0, and a missing key also leaves 0
      // through the int default.
      instance.setStatementId(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(RefundPdfRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when unset, so a request built without an id sends statementId 0.
    jsonGenerator.writeNumberField("statementId", object.getStatementId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
