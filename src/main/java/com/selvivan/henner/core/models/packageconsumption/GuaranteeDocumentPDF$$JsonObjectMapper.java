/*
 * Converts GuaranteeDocumentPDF to and from JSON with Jackson's streaming API. parse walks one
 * object's fields and passes each value to parseField, which fills content or fileName from any of
 * three names and ignores the others. serialize writes only the first name of each field and skips
 * null values.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GuaranteeDocumentPDF$$JsonObjectMapper extends JsonMapper<GuaranteeDocumentPDF> {

  @Override
  public GuaranteeDocumentPDF parse(JsonParser jsonParser) throws IOException {
    GuaranteeDocumentPDF instance = new GuaranteeDocumentPDF();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, an array or a scalar is skipped whole and yields null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value that parseField did not read, so the loop lands on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GuaranteeDocumentPDF instance, String fieldName, JsonParser jsonParser) throws IOException {
    // When a payload has several of these names, the last one read wins.
    if ("content".equals(fieldName) || "fluxBase64".equals(fieldName) || "data".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    }
    else if ("fileName".equals(fieldName) || "nomFichier".equals(fieldName) || "nomDocument".equals(fieldName)) {
      instance.setFileName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GuaranteeDocumentPDF object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeString(object.getContent());
    }
    if (object.getFileName() != null) {
      jsonGenerator.writeFieldName("fileName");
      jsonGenerator.writeString(object.getFileName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
