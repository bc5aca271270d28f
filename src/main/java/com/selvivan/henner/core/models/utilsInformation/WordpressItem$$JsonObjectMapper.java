/*
 * Handles the four keys shared by every WordpressItem (date, id, link and title) for the subclass
 * mappers that own the object. It never builds an instance. Subclass mappers create the object,
 * call parseField here for keys they don't handle, and call serialize with writeStartAndEnd false
 * so these keys are added to their own object.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import converters.StringFromDateTimeConverter;

public final class WordpressItem$$JsonObjectMapper extends JsonMapper<WordpressItem> {
  /**
   * A separate converter instance from the one the NewsItem mapper holds; both are static and
   * shared.
   */
  protected static final StringFromDateTimeConverter stringFromDateTimeConverter = new StringFromDateTimeConverter();
  private static final JsonMapper<WordpressItemTitle> wordpressItemTitleMapper = LoganSquare.mapperFor(WordpressItemTitle.class);

  // WordpressItem is abstract; concrete instances are built by the subclass mappers.
  @Override
  public WordpressItem parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(WordpressItem instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("date".equals(fieldName)) {
      // The converter reads the current value and returns the LocalDateTime passed to setDate.
      instance.setDate(stringFromDateTimeConverter.parse(jsonParser));
    }
    else if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 when the value can't be converted, for example a JSON null.
      instance.setId(jsonParser.getValueAsLong());
    }
    else if ("link".equals(fieldName)) {
      instance.setLink(jsonParser.getValueAsString(null));
    }
    else if ("title".equals(fieldName)) {
      // The title is a nested object read by its own mapper.
      instance.setTitle(wordpressItemTitleMapper.parse(jsonParser));
    }
  }

  @Override
  public void serialize(WordpressItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

      // The date key is handed to the converter whatever the date is. id, as a primitive, is
      // written every time, while link and title are left out when null.
      stringFromDateTimeConverter.serialize(object.getDate(), "date", true, jsonGenerator);
      jsonGenerator.writeNumberField("id", object.getId());
      if (object.getLink() != null) {
        jsonGenerator.writeStringField("link", object.getLink());
      }
      if (object.getTitle() != null) {
        jsonGenerator.writeFieldName("title");
        wordpressItemTitleMapper.serialize(object.getTitle(), jsonGenerator, true);
      }
      // Closes the object only when this call opened it; subclass mappers pass false and close the
      // object themselves.
      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
  }
}
