package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.User;

import jackson.JsonGenerator;
import jackson.JsonParser;
import jackson.JsonToken;

import java.io.IOException;

public final class AskTemporaryPasswordRequest$$JsonObjectMapper extends JsonMapper<AskTemporaryPasswordRequest> {
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public AskTemporaryPasswordRequest parse(JsonParser piJsonParser) throws IOException {
    AskTemporaryPasswordRequest object = new AskTemporaryPasswordRequest();
    if (piJsonParser.h() == null) {
      piJsonParser.c0();
    }
    if (piJsonParser.h() != JsonToken.START_OBJECT) {
      piJsonParser.g0();
      return null;
    }
    while (piJsonParser.c0() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.g();
      piJsonParser.c0();
      parseField(object, fieldName, piJsonParser);
      piJsonParser.g0();
    }
    return object;
  }

  @Override
  public void parseField(AskTemporaryPasswordRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("utilisateur".equals(fieldName)) {
      object.setUser(USER__JSONOBJECTMAPPER.parse(piJsonParser));
    }
  }

  @Override
  public void serialize(AskTemporaryPasswordRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.F();
    }
    if (object.getUser() != null) {
      piJsonGenerator.h("utilisateur");
      USER__JSONOBJECTMAPPER.serialize(object.getUser(), piJsonGenerator, true);
    }
    if (writeStartAndEnd) {
      piJsonGenerator.g();
    }
  }
}
