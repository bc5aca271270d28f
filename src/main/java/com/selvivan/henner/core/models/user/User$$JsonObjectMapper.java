/*
 * Converts User to and from JSON for LoganSquare: parse reads one object and routes each key
 * through parseField to a setter, and serialize writes each non-null field under its JSON key. The
 * Java password property is carried under the key "motDePasse", so getPassword and setPassword are
 * the only link between the two names.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {

  @Override
  public User parse(JsonParser jsonParser) throws IOException {
    User instance = new User();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, JSON null included, makes parse return null instead of a User.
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
  public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; any other key, such as "MotDePasse", is
    // ignored and its value skipped by parse.
    if ("identifiantClient".equals(fieldName)) {
      instance.setIdentifiantClient(jsonParser.getValueAsString(null));
    }
    else if ("motDePasse".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    }
    else if ("codeLangue".equals(fieldName)) {
      instance.setCodeLangue(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getIdentifiantClient() != null) {
      jsonGenerator.writeFieldName("identifiantClient");
      jsonGenerator.writeString(object.getIdentifiantClient());
    }
    // A null password leaves the "motDePasse" key out of the output entirely rather than writing a
    // JSON null.
    if (object.getPassword() != null) {
      jsonGenerator.writeFieldName("motDePasse");
      jsonGenerator.writeString(object.getPassword());
    }
    if (object.getCodeLangue() != null) {
      jsonGenerator.writeFieldName("codeLangue");
      jsonGenerator.writeString(object.getCodeLangue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
