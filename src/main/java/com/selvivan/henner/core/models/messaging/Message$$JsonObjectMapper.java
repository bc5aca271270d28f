/*
 * Converts a Message to and from JSON for LoganSquare, including its contract and its attachments.
 * parseField matches each field under an English or a French name, handing the nested contract to
 * the Contract mapper and each attachment to the Attachment mapper. serialize writes the English
 * names and calls the same two mappers for the nested values. Because serialize uses names that
 * parseField accepts, the message's own fields read back unchanged, except that null attachments
 * are dropped.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.contract.Contract;
import converters.StringFromDateTimeConverter;
import org.joda.time.LocalDateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
  private static final StringFromDateTimeConverter LOCALDATETIME_CONVERTER = new StringFromDateTimeConverter();
  /**
   * Both nested mappers are looked up once when the class loads and reused for every message.
   */
  private static final JsonMapper<Attachment> ATTACHMENT_MAPPER = LoganSquare.mapperFor(Attachment.class);
  private static final JsonMapper<Contract> CONTRACT_MAPPER = LoganSquare.mapperFor(Contract.class);

  @Override
  public Message parse(JsonParser jsonParser) throws IOException {
    Message instance = new Message();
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
  public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or for text that is not a number.
      instance.setId(jsonParser.getValueAsLong());
    }
    else if ("subject".equals(fieldName) || "objet".equals(fieldName)) {
      instance.setSubject(jsonParser.getValueAsString(null));
    }
    else if ("content".equals(fieldName) || "contenu".equals(fieldName)) {
      instance.setContent(jsonParser.getValueAsString(null));
    }
    else if ("author".equals(fieldName) || "auteur".equals(fieldName)) {
      instance.setAuthor(jsonParser.getValueAsString(null));
    }
    else if ("sender".equals(fieldName) || "expediteur".equals(fieldName)) {
      instance.setSender(jsonParser.getValueAsString(null));
    }
    else if ("recipient".equals(fieldName) || "destinataire".equals(fieldName)) {
      instance.setRecipient(jsonParser.getValueAsString(null));
    }
    else if ("date".equals(fieldName)) {
      instance.setDate(LOCALDATETIME_CONVERTER.parse(jsonParser));
    }
    else if ("read".equals(fieldName) || "lu".equals(fieldName)) {
      instance.setRead(jsonParser.getValueAsBoolean());
    }
    else if ("code".equals(fieldName) || "type".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    }
    else if ("contract".equals(fieldName) || "contrat".equals(fieldName)) {
      // The Contract mapper receives the parser on the value's first token and reads the whole
      // nested value itself.
      instance.setContract(CONTRACT_MAPPER.parse(jsonParser));
    }
    else if ("attachments".equals(fieldName) || "piecesJointes".equals(fieldName)) {
      // Only an array fills attachments; any other value, JSON null included, sets null. A JSON
      // null element comes back null from the Attachment mapper and stays in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Attachment> collection = new ArrayList<Attachment>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(ATTACHMENT_MAPPER.parse(jsonParser));
        }
        instance.setAttachments(collection);
      } else {
        instance.setAttachments(null);
      }
    }
  }

  @Override
  public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeFieldName("id");
    jsonGenerator.writeNumber(object.getId());
    if (object.getSubject() != null) {
      jsonGenerator.writeFieldName("subject");
      jsonGenerator.writeString(object.getSubject());
    }
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeString(object.getContent());
    }
    if (object.getAuthor() != null) {
      jsonGenerator.writeFieldName("author");
      jsonGenerator.writeString(object.getAuthor());
    }
    if (object.getSender() != null) {
      jsonGenerator.writeFieldName("sender");
      jsonGenerator.writeString(object.getSender());
    }
    if (object.getRecipient() != null) {
      jsonGenerator.writeFieldName("recipient");
      jsonGenerator.writeString(object.getRecipient());
    }
    LOCALDATETIME_CONVERTER.serialize(object.getDate(), "date", true, jsonGenerator);
    jsonGenerator.writeFieldName("read");
    jsonGenerator.writeBoolean(object.isRead());
    if (object.getCode() != null) {
      jsonGenerator.writeFieldName("code");
      jsonGenerator.writeString(object.getCode());
    }
    // The nested mappers are called with writeStartAndEnd true because only the field name has
    // been written here, so each one must open and close its own object.
    if (object.getContract() != null) {
      jsonGenerator.writeFieldName("contract");
      CONTRACT_MAPPER.serialize(object.getContract(), jsonGenerator, true);
    }
    List<Attachment> attachmentsList = object.getAttachments();
    if (attachmentsList != null) {
      jsonGenerator.writeFieldName("attachments");
      jsonGenerator.writeStartArray();
      for (Attachment element : attachmentsList) {
        // Null attachments are skipped, so the written array can be shorter than the list.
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
