/*
 * Reads and writes RefundMissingDocumentRequest, which has no JSON fields: parse accepts any
 * object and discards its contents, and serialize emits nothing at all when the caller owns the
 * enclosing object.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The request has no field: it is written as an empty object.
 */
public final class RefundMissingDocumentRequest$$JsonObjectMapper extends JsonMapper<RefundMissingDocumentRequest> {
  @Override
  public RefundMissingDocumentRequest parse(JsonParser jsonParser) throws IOException {
    RefundMissingDocumentRequest instance = new RefundMissingDocumentRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object, JSON null included, yields null rather than an empty
    // request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Because parseField does nothing, this skip is what consumes nested object or array values,
      // so the loop moves on to the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RefundMissingDocumentRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(RefundMissingDocumentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
