package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import jackson.JsonGenerator;
import jackson.JsonParser;
import jackson.JsonToken;

import java.io.IOException;

public final class DocumentRequest$$JsonObjectMapper extends JsonMapper<DocumentRequest> {

  @Override
  public DocumentRequest parse(JsonParser piJsonParser) throws IOException {
    DocumentRequest object = new DocumentRequest();
    if (piJsonParser.h() == null) {
      piJsonParser.c0();
    }
    if (piJsonParser.h() != JsonToken.START_OBJECT) {
      piJsonParser.g0();
      return null;
    }
    while (piJsonParser.c0() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.g();
      piJsonParser.c0();
      parseField(object, fieldName, piJsonParser);
      piJsonParser.g0();
    }
    return object;
  }

  @Override
  public void parseField(DocumentRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("identifiantDocument".equals(fieldName)) {
      object.setDocumentId(piJsonParser.K(null));
    }
  }

  @Override
  public void serialize(DocumentRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.F();
    }
    if (object.getDocumentId() != null) {
      piJsonGenerator.K("identifiantDocument", object.getDocumentId());
    }
    if (writeStartAndEnd) {
      piJsonGenerator.g();
    }
  }
}
