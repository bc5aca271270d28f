/*
 * Turns JSON into a ReimbursementRecapitulativeDocument and back. parse moves the parser to the
 * object and passes every key to parseField, which stores the string found under "fluxBase64",
 * "content" or "data". serialize always writes that string under the name "fluxBase64".
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReimbursementRecapitulativeDocument$$JsonObjectMapper extends JsonMapper<ReimbursementRecapitulativeDocument> {

  @Override
  public ReimbursementRecapitulativeDocument parse(JsonParser jsonParser) throws IOException {
    ReimbursementRecapitulativeDocument instance = new ReimbursementRecapitulativeDocument();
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
  public void parseField(ReimbursementRecapitulativeDocument instance, String fieldName, JsonParser jsonParser) throws IOException {
    // When the object carries more than one of these keys, the one read last overwrites the
    // others.
    if ("fluxBase64".equals(fieldName) || "content".equals(fieldName) || "data".equals(fieldName)) {
      // There is no VALUE_NULL check here, but getValueAsString(null) returns its default, null,
      // for a JSON null or for an object or array value.
      instance.setFluxBase64(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ReimbursementRecapitulativeDocument object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null content writes no key at all, so the result can be an empty object.
    if (object.getFluxBase64() != null) {
      jsonGenerator.writeFieldName("fluxBase64");
      jsonGenerator.writeString(object.getFluxBase64());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
