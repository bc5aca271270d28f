/*
 * Converts RefundActLine to and from JSON with Jackson's streaming API. parse checks for an
 * opening object, then hands each key and its value to parseField, which calls the matching
 * setter. Attachment arrays are built by passing each element to the Attachment mapper, and
 * serialize writes the same keys back through that mapper.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.messaging.Attachment;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps RefundActLine with the keys "countId", "actLineId", "actCode", "attachments". Unknown keys are skipped.
 */
public final class RefundActLine$$JsonObjectMapper extends JsonMapper<RefundActLine> {
  /**
   * Shared by parseField and serialize for every attachment element.
   */
  private static final JsonMapper<Attachment> ATTACHMENT_MAPPER = LoganSquare.mapperFor(Attachment.class);

  @Override
  public RefundActLine parse(JsonParser jsonParser) throws IOException {
    RefundActLine instance = new RefundActLine();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null list element, yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next nextToken lands
      // on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RefundActLine instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countId".equals(fieldName)) {
      // getValueAsInt turns a JSON null or a non-numeric string into 0.
      instance.setCountId(jsonParser.getValueAsInt());
    } else if ("actLineId".equals(fieldName)) {
      instance.setActLineId(jsonParser.getValueAsInt());
    } else if ("actCode".equals(fieldName)) {
      instance.setActCode(jsonParser.getValueAsString(null));
    } else if ("attachments".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null, while an absent key keeps
      // the default empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Attachment> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Attachment value = ATTACHMENT_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.setAttachments(collection);
      } else {
        instance.setAttachments(null);
      }
    }
  }

  @Override
  public void serialize(RefundActLine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("countId", object.getCountId());
    jsonGenerator.writeNumberField("actLineId", object.getActLineId());
    // actCode and attachments are left out when null, whereas both ids are always written, so a
    // null list comes back as an empty one on the next parse.
    if (object.getActCode() != null) {
      jsonGenerator.writeStringField("actCode", object.getActCode());
    }
    final List<Attachment> listAttachments = object.getAttachments();
    if (listAttachments != null) {
      jsonGenerator.writeFieldName("attachments");
      jsonGenerator.writeStartArray();
      for (Attachment element : listAttachments) {
        if (element != null) {
          ATTACHMENT_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
