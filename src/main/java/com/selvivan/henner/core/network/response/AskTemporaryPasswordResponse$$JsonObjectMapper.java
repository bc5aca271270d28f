/*
 * Reads the temporary-password answer, whose "contacts" value is a JSON object of channel names to
 * strings, into a map keyed by ContactMethod, and writes it back in the same shape. parse reads
 * the top-level keys and skips every key except "contacts"; parseField builds the map in key
 * order.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.user.ContactMethod;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * "contacts" is an object whose keys are ContactMethod names; keys of no known method are skipped.
 */
public final class AskTemporaryPasswordResponse$$JsonObjectMapper extends JsonMapper<AskTemporaryPasswordResponse> {

  @Override
  public AskTemporaryPasswordResponse parse(JsonParser jsonParser) throws IOException {
    AskTemporaryPasswordResponse instance = new AskTemporaryPasswordResponse();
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
  public void parseField(AskTemporaryPasswordResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contacts".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<ContactMethod, String> map = new LinkedHashMap<ContactMethod, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getCurrentName();
          jsonParser.nextToken();
          String value = jsonParser.getValueAsString(null);
          // If the value is an object or array, it reads as null here and is then skipped whole,
          // so reading continues at the next key.
          jsonParser.skipChildren();
          for (ContactMethod method : ContactMethod.values()) {
            // Matching ignores case, so a key that equals a constant's name in any letter case
            // maps to that constant. If two keys differ only in case, the later value replaces the
            // earlier one.
            if (method.name().equalsIgnoreCase(key)) {
              map.put(method, value);
            }
          }
        }
        instance.setContacts(map);
      } else {
        // Any "contacts" value that is not an object, JSON null included, gives an empty map
        // rather than null.
        instance.setContacts(new LinkedHashMap<ContactMethod, String>());
      }
    }
  }

  @Override
  public void serialize(AskTemporaryPasswordResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContacts() != null) {
      jsonGenerator.writeFieldName("contacts");
      jsonGenerator.writeStartObject();
      for (Map.Entry<ContactMethod, String> entry : object.getContacts().entrySet()) {
        // Keys are written with the exact constant name and null values as JSON null, so a parsed
        // map comes back the same except for the letter case of its keys.
        jsonGenerator.writeFieldName(entry.getKey().name());
        if (entry.getValue() == null) {
          jsonGenerator.writeNull();
        } else {
          jsonGenerator.writeString(entry.getValue());
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
