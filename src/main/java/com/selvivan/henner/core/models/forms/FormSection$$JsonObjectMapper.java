/*
 * Maps a form section between JSON and FormSection: two optional strings plus a rows array whose
 * entries go through the FormRow mapper. parse steps to the opening brace and feeds each key with
 * its value token to parseField. serialize writes title and info only when they are set, and
 * writes the rows array only when the list is not null.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps "title", "info" and "rows". Unknown keys are ignored.
 */
public final class FormSection$$JsonObjectMapper extends JsonMapper<FormSection> {
  /**
   * Looked up once and shared by parse and serialize for each row.
   */
  private static final JsonMapper<FormRow> formRowMapper = LoganSquare.mapperFor(FormRow.class);

  @Override
  public FormSection parse(JsonParser jsonParser) throws IOException {
    FormSection instance = new FormSection();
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
  public void parseField(FormSection instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
    else if ("info".equals(fieldName)) {
      instance.setInfo(jsonParser.getValueAsString(null));
    }
    else if ("rows".equals(fieldName)) {
      // A JSON null for rows replaces the default empty list with null, whereas an absent key
      // keeps the empty list; serialize then omits the key in the first case and writes [] in the
      // second.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FormRow> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each call consumes one row object; a non-object entry returns null and is not added,
          // so [{...}, 3] gives a one-row list.
          FormRow item = formRowMapper.parse(jsonParser);
          if (item != null) {
            list.add(item);
          }
        }
        instance.setRows(list);
      } else {
        instance.setRows(null);
      }
    }
  }

  @Override
  public void serialize(FormSection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getInfo() != null) {
      jsonGenerator.writeStringField("info", object.getInfo());
    }
    final List<FormRow> rows = object.getRows();
    if (rows != null) {
      jsonGenerator.writeFieldName("rows");
      jsonGenerator.writeStartArray();
      for (FormRow element : rows) {
        if (element != null) {
          formRowMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
