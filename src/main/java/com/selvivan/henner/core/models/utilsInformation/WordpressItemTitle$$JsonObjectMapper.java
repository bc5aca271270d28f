/*
 * Converts between JSON objects and WordpressItemTitle using Jackson streaming under the
 * LoganSquare JsonMapper contract, reading and writing only the "rendered" string property. parse
 * walks the tokens of one object and passes each field to parseField; serialize writes the
 * property back, optionally wrapped in braces.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WordpressItemTitle$$JsonObjectMapper extends JsonMapper<WordpressItemTitle> {
  @Override
  public WordpressItemTitle parse(JsonParser jsonParser) throws IOException {
    WordpressItemTitle instance = new WordpressItemTitle();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as a string or array is skipped whole and yields null rather than
      // an empty title.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested objects or arrays under fields that parseField ignored, so the loop stays
      // aligned on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WordpressItemTitle instance, String fieldName, JsonParser jsonParser) throws IOException {
     if ("rendered".equals(fieldName)) {
      instance.setRendered(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(WordpressItemTitle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getRendered() != null) {
      jsonGenerator.writeStringField("rendered", object.getRendered());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
