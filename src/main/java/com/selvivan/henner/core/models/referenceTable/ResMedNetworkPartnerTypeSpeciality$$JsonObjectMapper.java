/*
 * Converts ResMedNetworkPartnerTypeSpeciality to and from JSON with Jackson's streaming API. parse
 * walks one object's keys and passes each value to parseField, which fills only the two lists and
 * ignores every other key. Each list item goes through the shared GenericKeyValueItem mapper in
 * both directions. serialize leaves out a list that is null.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResMedNetworkPartnerTypeSpeciality$$JsonObjectMapper extends JsonMapper<ResMedNetworkPartnerTypeSpeciality> {
  /**
   * Looked up once when the class loads, then reused for every element of both lists.
   */
  private static final JsonMapper<GenericKeyValueItem> GENERICKEYVALUEITEM_MAPPER = LoganSquare.mapperFor(GenericKeyValueItem.class);

  @Override
  public ResMedNetworkPartnerTypeSpeciality parse(JsonParser jsonParser) throws IOException {
    ResMedNetworkPartnerTypeSpeciality instance = new ResMedNetworkPartnerTypeSpeciality();
    // A parser handed over fresh has no current token yet, and one step puts it on the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as null or an array, yields null instead of an instance. skipChildren
    // first steps over an array whole, so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over whatever parseField left unread, such as an object or array under an unknown
      // key. For a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResMedNetworkPartnerTypeSpeciality instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("typesPartenaires".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GenericKeyValueItem> collection = new ArrayList<GenericKeyValueItem>();
        // Each element is parsed from its own start token. Whatever the item mapper returns is
        // added, null included, so the list can hold nulls.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(GENERICKEYVALUEITEM_MAPPER.parse(jsonParser));
        }
        instance.setPartnerTypes(collection);
      } else {
        // A JSON null, or any value that is not an array, stores null rather than an empty list.
        instance.setPartnerTypes(null);
      }
    }
    else if ("specialites".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GenericKeyValueItem> collection = new ArrayList<GenericKeyValueItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(GENERICKEYVALUEITEM_MAPPER.parse(jsonParser));
        }
        instance.setSpecialities(collection);
      } else {
        instance.setSpecialities(null);
      }
    }
  }

  @Override
  public void serialize(ResMedNetworkPartnerTypeSpeciality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<GenericKeyValueItem> partnerTypesList = object.getPartnerTypes();
    if (partnerTypesList != null) {
      jsonGenerator.writeFieldName("typesPartenaires");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem element : partnerTypesList) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (element != null) {
          GENERICKEYVALUEITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<GenericKeyValueItem> specialitiesList = object.getSpecialities();
    if (specialitiesList != null) {
      jsonGenerator.writeFieldName("specialites");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem element : specialitiesList) {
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
