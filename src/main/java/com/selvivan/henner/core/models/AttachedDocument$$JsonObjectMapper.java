/*
 * Reads and writes an AttachedDocument as a JSON object holding base64 content, a document name
 * and a MIME type under the keys "fluxBase64", "nomDocument" and "typeMime". parse accepts only an
 * object and returns null for anything else. It passes each field to parseField and skips unknown
 * or nested values. serialize writes only the non-null fields, so a missing key and a null value
 * come out the same way.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AttachedDocument$$JsonObjectMapper extends JsonMapper<AttachedDocument> {
  @Override
  public AttachedDocument parse(JsonParser jsonParser) throws IOException {
    AttachedDocument instance = new AttachedDocument();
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
      // Moves past a nested value under an unread key so the loop continues at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AttachedDocument instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fluxBase64".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or a non-scalar value, and that null then
      // leaves the key out on output.
      instance.setBase64Content(jsonParser.getValueAsString(null));
    }
    else if ("nomDocument".equals(fieldName)) {
      instance.setDocumentName(jsonParser.getValueAsString(null));
    }
    else if ("typeMime".equals(fieldName)) {
      instance.setMimeType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AttachedDocument object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBase64Content() != null) {
      jsonGenerator.writeStringField("fluxBase64", object.getBase64Content());
    }
    if (object.getDocumentName() != null) {
      jsonGenerator.writeStringField("nomDocument", object.getDocumentName());
    }
    if (object.getMimeType() != null) {
      jsonGenerator.writeStringField("typeMime", object.getMimeType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
