/*
 * Converts AuthenticateRequest to and from JSON, mapping the key "utilisateur" to a nested User
 * through the User mapper and ignoring every other key. serialize omits the key when user is null.
 * With writeStartAndEnd false it writes only the field, so another mapper can place it inside its
 * own object.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.User;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthenticateRequest$$JsonObjectMapper extends JsonMapper<AuthenticateRequest> {
  /**
   * Resolved from LoganSquare's registry at class initialisation and reused for every call.
   */
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public AuthenticateRequest parse(JsonParser piJsonParser) throws IOException {
    AuthenticateRequest object = new AuthenticateRequest();
    if (piJsonParser.getCurrentToken() == null) {
      piJsonParser.nextToken();
    }
    if (piJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      piJsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, advances to its value and dispatches it; the loop ends at the
    // object's closing brace.
    while (piJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.getCurrentName();
      piJsonParser.nextToken();
      parseField(object, fieldName, piJsonParser);
      piJsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(AuthenticateRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("utilisateur".equals(fieldName)) {
      object.setUser(USER__JSONOBJECTMAPPER.parse(piJsonParser));
    }
  }

  @Override
  public void serialize(AuthenticateRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.writeStartObject();
    }
    if (object.getUser() != null) {
      piJsonGenerator.writeFieldName("utilisateur");
      USER__JSONOBJECTMAPPER.serialize(object.getUser(), piJsonGenerator, true);
    }
    if (writeStartAndEnd) {
      piJsonGenerator.writeEndObject();
    }
  }
}
