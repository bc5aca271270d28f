/*
 * Converts UrlTeleconsultationRequest to and from JSON with Jackson's streaming API, using only
 * the names "motif" and "identifiantBeneficiaire" in both directions. parse walks one object's
 * fields through parseField, which ignores any other name. serialize writes each string only when
 * it is not null and adds braces only when writeStartAndEnd is true.
 */
package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UrlTeleconsultationRequest$$JsonObjectMapper extends JsonMapper<UrlTeleconsultationRequest> {

  @Override
  public UrlTeleconsultationRequest parse(JsonParser jsonParser) throws IOException {
    UrlTeleconsultationRequest instance = new UrlTeleconsultationRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value under a name that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UrlTeleconsultationRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("motif".equals(fieldName)) {
      instance.setMotif(jsonParser.getValueAsString(null));
    }
    else if ("identifiantBeneficiaire".equals(fieldName)) {
      instance.setBeneficiaryId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UrlTeleconsultationRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMotif() != null) {
      jsonGenerator.writeFieldName("motif");
      jsonGenerator.writeString(object.getMotif());
    }
    if (object.getBeneficiaryId() != null) {
      jsonGenerator.writeFieldName("identifiantBeneficiaire");
      jsonGenerator.writeString(object.getBeneficiaryId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
