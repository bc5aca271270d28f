/*
 * Converts RefundActLineAttachmentRequest to and from JSON. parse walks the top-level keys, and
 * parseField builds the list by handing each array element to the RefundActLine mapper. serialize
 * writes each non-null line through that same mapper, each as its own object.
 */
package com.selvivan.henner.core.models.refund.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.refund.RefundActLine;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps RefundActLineAttachmentRequest with the keys "lignesActes". Unknown keys are skipped.
 */
public final class RefundActLineAttachmentRequest$$JsonObjectMapper extends JsonMapper<RefundActLineAttachmentRequest> {
  /**
   * Used in both directions, so the keys of each line match those that
   * RefundActLine$$JsonObjectMapper reads and writes.
   */
  private static final JsonMapper<RefundActLine> REFUND_ACT_LINE_MAPPER = LoganSquare.mapperFor(RefundActLine.class);

  @Override
  public RefundActLineAttachmentRequest parse(JsonParser jsonParser) throws IOException {
    RefundActLineAttachmentRequest instance = new RefundActLineAttachmentRequest();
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
      // Discards unread nested values of other keys; after the lignesActes loop the parser already
      // sits on END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RefundActLineAttachmentRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lignesActes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RefundActLine> collection = new ArrayList<>();
        // Each pass moves to an element's first token, and the line mapper consumes that element.
        // Example: [null, 5, {"countId":1}] gives one line, because the line mapper returns null
        // for both the null and the 5.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RefundActLine value = REFUND_ACT_LINE_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.setActLines(collection);
      } else {
        // A lignesActes value that is not an array, null included, clears the list instead of
        // leaving it empty.
        instance.setActLines(null);
      }
    }
  }

  @Override
  public void serialize(RefundActLineAttachmentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<RefundActLine> listActLines = object.getActLines();
    if (listActLines != null) {
      jsonGenerator.writeFieldName("lignesActes");
      jsonGenerator.writeStartArray();
      for (RefundActLine element : listActLines) {
        if (element != null) {
          REFUND_ACT_LINE_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
