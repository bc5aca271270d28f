/*
 * Converts a BasicForm to and from JSON, writing nested objects for the meta and the field map and
 * an array for the attachments, which go through the Attachment mapper. parse walks the top
 * object, and parseField reads each nested structure with its own inner loop. serialize leaves out
 * null parts and every field whose value is null. Keys absent from the input leave the defaults a
 * new BasicForm already holds: an empty Meta, an empty map and an empty list.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.messaging.Attachment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes {"meta":{"type","contrat"}, "identifiantMessagePrecedent" (when above 0), "beneficiaire",
 * "champs":{key: value}, "fichiers":[attachments]}. Parses the same keys back.
 */
public final class BasicForm$$JsonObjectMapper extends JsonMapper<BasicForm> {
  /**
   * Resolved once, when the class loads; parse and serialize both hand each attachment to it.
   */
  private static final JsonMapper<Attachment> attachmentMapper = LoganSquare.mapperFor(Attachment.class);

  @Override
  public BasicForm parse(JsonParser jsonParser) throws IOException {
    BasicForm instance = new BasicForm();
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
  public void parseField(BasicForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("meta".equals(fieldName)) {
      // A meta value that is not an object is ignored, so the instance keeps the empty Meta it was
      // created with.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        BasicForm.Meta meta = new BasicForm.Meta();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String name = jsonParser.getCurrentName();
          jsonParser.nextToken();
          if ("type".equals(name)) {
            meta.setType(jsonParser.getValueAsString(null));
          } else if ("contrat".equals(name)) {
            meta.setContract(jsonParser.getValueAsString(null));
          }
          // Skips a nested object or array under an unknown meta key, so the inner loop's next
          // token is the following key.
          jsonParser.skipChildren();
        }
        instance.setMeta(meta);
      }
    }
    else if ("identifiantMessagePrecedent".equals(fieldName)) {
      // Read as a long; a missing key leaves 0, which serialize then leaves out.
      instance.setPreviousMessageId(jsonParser.getValueAsLong());
    }
    else if ("beneficiaire".equals(fieldName)) {
      instance.setBeneficiary(jsonParser.getValueAsString(null));
    }
    else if ("champs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        // A LinkedHashMap keeps the fields in input order, and serialize writes them back in that
        // order.
        Map<String, String> fields = new LinkedHashMap<>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getCurrentName();
          jsonParser.nextToken();
          // A nested object or array as a field value maps the key to null, and skipChildren then
          // steps over it; such entries are dropped again on writing.
          fields.put(key, jsonParser.getValueAsString(null));
          jsonParser.skipChildren();
        }
        instance.setFields(fields);
      }
    }
    else if ("fichiers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Attachment> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Attachment item = attachmentMapper.parse(jsonParser);
          // A JSON null element yields no attachment and is dropped rather than stored as null.
          if (item != null) {
            list.add(item);
          }
        }
        instance.setAttachments(list);
      }
    }
  }

  @Override
  public void serialize(BasicForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMeta() != null) {
      jsonGenerator.writeFieldName("meta");
      // The meta object is written even when both its values are null, as {}.
      jsonGenerator.writeStartObject();
      if (object.getMeta().getType() != null) {
        jsonGenerator.writeStringField("type", object.getMeta().getType());
      }
      if (object.getMeta().getContract() != null) {
        jsonGenerator.writeStringField("contrat", object.getMeta().getContract());
      }
      jsonGenerator.writeEndObject();
    }
    // Only a positive id is written; with 0 or a negative id the key is left out.
    if (object.getPreviousMessageId() > 0) {
      jsonGenerator.writeNumberField("identifiantMessagePrecedent", object.getPreviousMessageId());
    }
    if (object.getBeneficiary() != null) {
      jsonGenerator.writeStringField("beneficiaire", object.getBeneficiary());
    }
    if (object.getFields() != null) {
      jsonGenerator.writeFieldName("champs");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : object.getFields().entrySet()) {
        // Entries with null values are skipped, so a key mapped to null disappears from the
        // output.
        if (entry.getValue() != null) {
          jsonGenerator.writeStringField(entry.getKey(), entry.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.getAttachments() != null) {
      jsonGenerator.writeFieldName("fichiers");
      jsonGenerator.writeStartArray();
      for (Attachment element : object.getAttachments()) {
        if (element != null) {
          attachmentMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
