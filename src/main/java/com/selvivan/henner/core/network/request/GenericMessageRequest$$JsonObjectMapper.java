/*
 * Converts a GenericMessageRequest to and from JSON with Jackson's streaming parser and generator.
 * Both ways, the nested "message" object goes to the Message mapper. parse walks the object's keys
 * and routes each one to parseField, while serialize writes the single key only when a message is
 * set.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.messaging.Message;

import java.io.IOException;

public final class GenericMessageRequest$$JsonObjectMapper extends JsonMapper<GenericMessageRequest> {
  private static final JsonMapper<Message> MESSAGE_MAPPER = LoganSquare.mapperFor(Message.class);

  @Override
  public GenericMessageRequest parse(JsonParser jsonParser) throws IOException {
    GenericMessageRequest instance = new GenericMessageRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare array or JSON null, has its whole value skipped
    // and yields null rather than an empty request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key when it is an object or array, so
      // {"x":{"a":1},"message":{...}} still reaches "message"; after a parsed message the parser
      // already sits on its end token, so this step does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericMessageRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.setMessage(MESSAGE_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(GenericMessageRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null message leaves the key out, giving {}.
    if (object.getMessage() != null) {
      jsonGenerator.writeFieldName("message");
      MESSAGE_MAPPER.serialize(object.getMessage(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
