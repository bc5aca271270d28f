package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes WordpressItemTitle, whose only mapped JSON field is "rendered".
 */
public final class WordpressItemTitle$$JsonObjectMapper extends JsonMapper<WordpressItemTitle> {
  @Override
  public WordpressItemTitle parse(JsonParser jsonParser) throws IOException {
    WordpressItemTitle instance = new WordpressItemTitle();
    if (jsonParser.h() == null) {
      jsonParser.c0();
    }
    // Input that is not a JSON object yields null, not an empty instance.
    if (jsonParser.h() != JsonToken.START_OBJECT) {
      jsonParser.g0();
      return null;
    }
    while (jsonParser.c0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.c0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.g0();
    }
    return instance;
  }

  @Override
  public void parseField(WordpressItemTitle instance, String fieldName, JsonParser jsonParser) throws IOException {
     // Field names other than "rendered" leave the instance unchanged.
     if ("rendered".equals(fieldName)) {
      instance.setRendered(jsonParser.K(null));
    }
  }

  @Override
  public void serialize(WordpressItemTitle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The call guarded by writeStartAndEnd here must stay paired with the guarded call after the
    // field.
    if (writeStartAndEnd) {
      jsonGenerator.F();
    }
    
    // A null rendered value is left out of the output, so it reads back as an absent field.
    if (object.getRendered() != null) {
      jsonGenerator.K("rendered", object.getRendered());
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
