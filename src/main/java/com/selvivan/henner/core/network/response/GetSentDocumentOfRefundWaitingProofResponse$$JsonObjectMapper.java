/*
 * Turns the JSON of a sent refund proof into an object and back with Jackson's streaming API.
 * parse creates the instance, walks the object's keys and hands each value to parseField.
 * serialize writes only the values that are not null. A content value read under "fluxBase64" is
 * written back out as "content".
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetSentDocumentOfRefundWaitingProofResponse$$JsonObjectMapper extends JsonMapper<GetSentDocumentOfRefundWaitingProofResponse> {

  @Override
  public GetSentDocumentOfRefundWaitingProofResponse parse(JsonParser jsonParser) throws IOException {
    GetSentDocumentOfRefundWaitingProofResponse instance = new GetSentDocumentOfRefundWaitingProofResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that does not open an object, such as null or an array, yields null; skipChildren
      // moves past an array's contents.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, for example an unknown key holding a list, so
      // the next token is a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetSentDocumentOfRefundWaitingProofResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each alias overwrites content, so when both keys appear the later one in the input wins.
    if ("content".equals(fieldName) || "fluxBase64".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    }
    else if ("nomFichier".equals(fieldName)) {
      instance.setFileName(jsonParser.getValueAsString(null));
    }
    else if ("typeMime".equals(fieldName)) {
      instance.setMimeType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GetSentDocumentOfRefundWaitingProofResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeString(object.getContent());
    }
    if (object.getFileName() != null) {
      jsonGenerator.writeFieldName("nomFichier");
      jsonGenerator.writeString(object.getFileName());
    }
    if (object.getMimeType() != null) {
      jsonGenerator.writeFieldName("typeMime");
      jsonGenerator.writeString(object.getMimeType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
