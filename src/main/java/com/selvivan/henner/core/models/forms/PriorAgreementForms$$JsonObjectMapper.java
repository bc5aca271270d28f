/*
 * Reads and writes PriorAgreementForms, whose only key is "formulaires", an array of items handled
 * by the GenericKeyValueItem mapper. parse moves to the opening brace and sends each key with its
 * value token to parseField, skipping nested values under any other key. serialize writes the
 * array only when the list is set.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PriorAgreementForms$$JsonObjectMapper extends JsonMapper<PriorAgreementForms> {
  private static final JsonMapper<GenericKeyValueItem> GENERICKEYVALUEITEM_MAPPER = LoganSquare.mapperFor(GenericKeyValueItem.class);

  @Override
  public PriorAgreementForms parse(JsonParser jsonParser) throws IOException {
    PriorAgreementForms instance = new PriorAgreementForms();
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
  public void parseField(PriorAgreementForms instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("formulaires".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GenericKeyValueItem> collection = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Unlike the form mappers, entries are added without a null check: a non-object entry
          // such as 7 puts null into the list, and serialize later leaves that null out.
          collection.add(GENERICKEYVALUEITEM_MAPPER.parse(jsonParser));
        }
        instance.setForms(collection);
      } else {
        // A JSON null or non-array value sets the list to null; with the key absent the list also
        // stays null, since the field has no default.
        instance.setForms(null);
      }
    }
  }

  @Override
  public void serialize(PriorAgreementForms object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GenericKeyValueItem> formsList = object.getForms();
    // A null list writes nothing, so an absent key reads back the same way.
    if (formsList != null) {
      jsonGenerator.writeFieldName("formulaires");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem element : formsList) {
        if (element != null) {
          GENERICKEYVALUEITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
