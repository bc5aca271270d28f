/*
 * Reads and writes RefundActLineAttachmentResponse, which carries no mapped fields: parse only
 * checks that the body is an object and walks past its keys. serialize produces an empty object
 * or, when the caller owns the braces, nothing.
 */
package com.selvivan.henner.core.models.refund.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * Maps RefundActLineAttachmentResponse with the keys (none). Unknown keys are skipped.
 */
public final class RefundActLineAttachmentResponse$$JsonObjectMapper extends JsonMapper<RefundActLineAttachmentResponse> {
  @Override
  public RefundActLineAttachmentResponse parse(JsonParser jsonParser) throws IOException {
    RefundActLineAttachmentResponse instance = new RefundActLineAttachmentResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A body that is not an object, such as JSON null or an array, gives null instead of an
    // instance.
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
  public void parseField(RefundActLineAttachmentResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(RefundActLineAttachmentResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
