/*
 * Maps QuizzItem JSON, which has no keys of its own. parse creates the concrete QuizzItem and
 * walks the object, while parseField and serialize delegate all key handling to the WordpressItem
 * mapper.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class QuizzItem$$JsonObjectMapper extends JsonMapper<QuizzItem> {
  /**
   * Looked up once, when the class loads, and shared by all parses and writes.
   */
  private static final JsonMapper<WordpressItem> parentObjectMapper = LoganSquare.mapperFor(WordpressItem.class);

  @Override
  public QuizzItem parse(JsonParser jsonParser) throws IOException {
    QuizzItem instance = new QuizzItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loops until the closing brace of this object; each pass moves from a key to its value before
    // calling parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the parent has read a scalar this does nothing; for an unknown nested object or
      // array it skips to the end, so the loop stays on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QuizzItem instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(QuizzItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // false keeps the parent from writing braces of its own, so only this method decides whether
    // the object is opened and closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
