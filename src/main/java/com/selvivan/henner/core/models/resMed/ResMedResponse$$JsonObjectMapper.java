/*
 * Converts a search response that holds a partner list, handing each array element to the partner
 * mapper. Reading accepts "partners" or "partenaires". Writing uses "partners" only and leaves the
 * key out when the list is null.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResMedResponse$$JsonObjectMapper extends JsonMapper<ResMedResponse> {
  private static final JsonMapper<ResMedPartner> RESMEDPARTNER_MAPPER = LoganSquare.mapperFor(ResMedPartner.class);

  @Override
  public ResMedResponse parse(JsonParser jsonParser) throws IOException {
    ResMedResponse instance = new ResMedResponse();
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
  public void parseField(ResMedResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("partners".equals(fieldName) || "partenaires".equals(fieldName)) {
      // Any value that is not an array, JSON null or an object included, sets the list to null; an
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResMedPartner> collection = new ArrayList<ResMedPartner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, is parsed to null and still added, so
          // [{}, null] yields a list of two whose second entry is null.
          collection.add(RESMEDPARTNER_MAPPER.parse(jsonParser));
        }
        instance.setPartners(collection);
      } else {
        instance.setPartners(null);
      }
    }
  }

  @Override
  public void serialize(ResMedResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ResMedPartner> partnersList = object.getPartners();
    if (partnersList != null) {
      jsonGenerator.writeFieldName("partners");
      jsonGenerator.writeStartArray();
      for (ResMedPartner element : partnersList) {
        // Null entries are dropped here, so that two-entry list is written back as a one-element
        // array.
        if (element != null) {
          RESMEDPARTNER_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
