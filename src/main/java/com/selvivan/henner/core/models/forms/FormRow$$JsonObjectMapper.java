/*
 * Maps one form field between JSON and FormRow: seven optional strings, five flags and an optional
 * list of choices that the FormContent mapper parses. parse checks for an opening brace, then
 * passes each key and its value token to parseField. serialize writes the strings only when they
 * are set but writes every flag, so a row read without flags is written back with them spelled
 * out, for example enabled true and mandatory false.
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
 * Maps the row keys of the form assets. Unknown keys are ignored.
 */
public final class FormRow$$JsonObjectMapper extends JsonMapper<FormRow> {
  /**
   * Shared by parse and serialize for the entries of contents.
   */
  private static final JsonMapper<FormContent> formContentMapper = LoganSquare.mapperFor(FormContent.class);

  @Override
  public FormRow parse(JsonParser jsonParser) throws IOException {
    FormRow instance = new FormRow();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object entry in a section's rows array ends here as null, and the section mapper
    // then leaves it out of its list.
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
  public void parseField(FormRow instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      instance.setKey(jsonParser.getValueAsString(null));
    }
    else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
    else if ("label".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("fieldName".equals(fieldName)) {
      instance.setFieldName(jsonParser.getValueAsString(null));
    }
    else if ("inputType".equals(fieldName)) {
      instance.setInputType(jsonParser.getValueAsString(null));
    }
    else if ("validationType".equals(fieldName)) {
      instance.setValidationType(jsonParser.getValueAsString(null));
    }
    else if ("registerKey".equals(fieldName)) {
      instance.setRegisterKey(jsonParser.getValueAsString(null));
    }
    else if ("mandatory".equals(fieldName)) {
      // Booleans are also read from numbers, where non-zero is true, and from the strings "true"
      // and "false".
      instance.setMandatory(jsonParser.getValueAsBoolean());
    }
    else if ("hidden".equals(fieldName)) {
      instance.setHidden(jsonParser.getValueAsBoolean());
    }
    else if ("dependent".equals(fieldName)) {
      instance.setDependent(jsonParser.getValueAsBoolean());
    }
    else if ("multiline".equals(fieldName)) {
      instance.setMultiline(jsonParser.getValueAsBoolean());
    }
    else if ("enabled".equals(fieldName)) {
      // A JSON null or any value that cannot be read as a boolean gives false, overriding the
      // default true; only a missing key keeps a row enabled.
      instance.setEnabled(jsonParser.getValueAsBoolean());
    }
    else if ("contents".equals(fieldName)) {
      // A JSON null or any other non-array value sets contents to null; inside an array, entries
      // that are not objects come back null from the content mapper and are dropped.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FormContent> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FormContent item = formContentMapper.parse(jsonParser);
          if (item != null) {
            list.add(item);
          }
        }
        instance.setContents(list);
      } else {
        instance.setContents(null);
      }
    }
  }

  @Override
  public void serialize(FormRow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getKey() != null) {
      jsonGenerator.writeStringField("key", object.getKey());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("label", object.getLabel());
    }
    // getFieldName never returns null, because it falls back to key and then to "", so this field
    // is always written; a row read as {"key":"email"} is written back with "fieldName":"email" as
    // well.
    if (object.getFieldName() != null) {
      jsonGenerator.writeStringField("fieldName", object.getFieldName());
    }
    if (object.getInputType() != null) {
      jsonGenerator.writeStringField("inputType", object.getInputType());
    }
    if (object.getValidationType() != null) {
      jsonGenerator.writeStringField("validationType", object.getValidationType());
    }
    if (object.getRegisterKey() != null) {
      jsonGenerator.writeStringField("registerKey", object.getRegisterKey());
    }
    jsonGenerator.writeBooleanField("mandatory", object.isMandatory());
    jsonGenerator.writeBooleanField("hidden", object.isHidden());
    jsonGenerator.writeBooleanField("dependent", object.isDependent());
    jsonGenerator.writeBooleanField("multiline", object.isMultiline());
    jsonGenerator.writeBooleanField("enabled", object.isEnabled());
    final List<FormContent> contents = object.getContents();
    // Null contents writes no key at all, while an empty list writes "contents":[]; null entries
    // are left out.
    if (contents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (FormContent element : contents) {
        if (element != null) {
          formContentMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
