/*
 * Turns a form asset's top-level object into a FormRoot and back, passing each entry of the
 * sections array to the FormSection mapper, which in turn uses the row and content mappers. parse
 * walks the object's keys and lets parseField fill type, index and the section list. serialize
 * always writes type and index, then writes the sections when the list is set.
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
 * Maps "type", "index" and "sections". Unknown keys are ignored.
 */
public final class FormRoot$$JsonObjectMapper extends JsonMapper<FormRoot> {
  /**
   * Looked up once through LoganSquare and shared by parse and serialize.
   */
  private static final JsonMapper<FormSection> formSectionMapper = LoganSquare.mapperFor(FormSection.class);

  @Override
  public FormRoot parse(JsonParser jsonParser) throws IOException {
    FormRoot instance = new FormRoot();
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
      // Steps over any object or array value that parseField left unread, so a nested value under
      // an unknown key cannot derail the loop; after a parsed list the parser already sits on the
      // closing bracket, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FormRoot instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsInt());
    }
    else if ("index".equals(fieldName)) {
      // getValueAsInt reads numbers and numeric strings; a non-numeric value such as "x" stores 0
      // rather than keeping the default -1, and only a missing key keeps -1.
      instance.setIndex(jsonParser.getValueAsInt());
    }
    else if ("sections".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FormSection> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FormSection item = formSectionMapper.parse(jsonParser);
          if (item != null) {
            list.add(item);
          }
        }
        instance.setSections(list);
      } else {
        instance.setSections(null);
      }
    }
  }

  @Override
  public void serialize(FormRoot object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("type", object.getType());
    jsonGenerator.writeNumberField("index", object.getIndex());
    final List<FormSection> sections = object.getSections();
    if (sections != null) {
      jsonGenerator.writeFieldName("sections");
      jsonGenerator.writeStartArray();
      for (FormSection element : sections) {
        if (element != null) {
          formSectionMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
