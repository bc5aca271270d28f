/*
 * Reads and writes DocumentRequest as a JSON object whose only handled key is
 * "identifiantDocument", a string. Other keys are skipped, and a non-object input parses to null.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DocumentRequest$$JsonObjectMapper extends JsonMapper<DocumentRequest> {

  @Override
  public DocumentRequest parse(JsonParser piJsonParser) throws IOException {
    DocumentRequest object = new DocumentRequest();
    if (piJsonParser.getCurrentToken() == null) {
      piJsonParser.nextToken();
    }
    if (piJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      piJsonParser.skipChildren();
      return null;
    }
    // For input {"identifiantDocument":"42","x":[1]}, the first pass sets the id to "42", the
    // second skips the array, and then END_OBJECT ends the loop.
    while (piJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.getCurrentName();
      piJsonParser.nextToken();
      parseField(object, fieldName, piJsonParser);
      piJsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DocumentRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("identifiantDocument".equals(fieldName)) {
      // A numeric id such as 42 is read as the text "42" because getValueAsString converts
      // scalars.
      object.setDocumentId(piJsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DocumentRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.writeStartObject();
    }
    // An unset id yields an empty object {} when braces are written.
    if (object.getDocumentId() != null) {
      piJsonGenerator.writeStringField("identifiantDocument", object.getDocumentId());
    }
    if (writeStartAndEnd) {
      piJsonGenerator.writeEndObject();
    }
  }
}
