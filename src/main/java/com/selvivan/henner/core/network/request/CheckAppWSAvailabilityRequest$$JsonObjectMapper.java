package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import jackson.JsonGenerator;
import jackson.JsonParser;
import jackson.JsonToken;

import java.io.IOException;

public final class CheckAppWSAvailabilityRequest$$JsonObjectMapper extends JsonMapper<CheckAppWSAvailabilityRequest> {

  @Override
  public CheckAppWSAvailabilityRequest parse(JsonParser piJsonParser) throws IOException {
    CheckAppWSAvailabilityRequest object = new CheckAppWSAvailabilityRequest();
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
  public void parseField(CheckAppWSAvailabilityRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("versionApplicationExterne".equals(fieldName)) {
      object.setAppVersion(piJsonParser.K(null));
    }
  }

  @Override
  public void serialize(CheckAppWSAvailabilityRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.F();
    }
    if (object.getAppVersion() != null) {
      piJsonGenerator.K("versionApplicationExterne", object.getAppVersion());
    }
    if (writeStartAndEnd) {
      piJsonGenerator.g();
    }
  }
}
