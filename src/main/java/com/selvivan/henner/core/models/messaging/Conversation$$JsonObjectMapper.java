/*
 * Converts a Conversation to and from JSON for LoganSquare, its messages included. parseField
 * reads the id, subject, date and read flag, each under either of its accepted names, and hands
 * every element of the messages array to the Message mapper. serialize writes the English names
 * and sends the messages back through that same mapper. The swipe flag enabled is never read or
 * written.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import converters.StringFromDateTimeConverter;
import org.joda.time.LocalDateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Conversation$$JsonObjectMapper extends JsonMapper<Conversation> {
  private static final StringFromDateTimeConverter LOCALDATETIME_CONVERTER = new StringFromDateTimeConverter();
  /**
   * Looked up once when the class loads, then shared by parse and serialize for every nested
   * message.
   */
  private static final JsonMapper<Message> MESSAGE_MAPPER = LoganSquare.mapperFor(Message.class);

  @Override
  public Conversation parse(JsonParser jsonParser) throws IOException {
    Conversation instance = new Conversation();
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
  public void parseField(Conversation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    }
    else if ("subject".equals(fieldName) || "objet".equals(fieldName)) {
      instance.setSubject(jsonParser.getValueAsString(null));
    }
    else if ("date".equals(fieldName)) {
      instance.setDate(LOCALDATETIME_CONVERTER.parse(jsonParser));
    }
    else if ("read".equals(fieldName) || "lu".equals(fieldName)) {
      // getValueAsBoolean is true for JSON true, a non-zero integer or the string "true"; anything
      // else, JSON null included, sets false.
      instance.setRead(jsonParser.getValueAsBoolean());
    }
    else if ("messages".equals(fieldName)) {
      // Only an array fills the list; JSON null or any other value sets messages to null. A JSON
      // null element comes back as null from the Message mapper and is kept, so [null, {...}]
      // gives a list of two with a null first.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Message> collection = new ArrayList<Message>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(MESSAGE_MAPPER.parse(jsonParser));
        }
        instance.setMessages(collection);
      } else {
        instance.setMessages(null);
      }
    }
  }

  @Override
  public void serialize(Conversation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeFieldName("id");
    jsonGenerator.writeNumber(object.getId());
    if (object.getSubject() != null) {
      jsonGenerator.writeFieldName("subject");
      jsonGenerator.writeString(object.getSubject());
    }
    LOCALDATETIME_CONVERTER.serialize(object.getDate(), "date", true, jsonGenerator);
    jsonGenerator.writeFieldName("read");
    jsonGenerator.writeBoolean(object.isRead());
    List<Message> messagesList = object.getMessages();
    // With a null list, no messages field is written, and it reads back as null. An empty list is
    // written as [] and reads back as an empty list.
    if (messagesList != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();
      for (Message element : messagesList) {
        // Null elements are dropped, so the written array can be shorter than the list.
        if (element != null) {
          MESSAGE_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
