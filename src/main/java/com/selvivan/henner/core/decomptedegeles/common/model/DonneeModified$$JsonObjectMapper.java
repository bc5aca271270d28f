/*
 * Maps DonneeModified to and from a JSON object with only "detailsTech", handled by the
 * DetailsTech mapper, and "facturePayee", a nullable boolean. parse ignores any other key.
 * serialize leaves out whichever of the two is null, so a fresh instance writes an empty object.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DonneeModified$$JsonObjectMapper extends JsonMapper<DonneeModified> {
  /**
   * Looked up once and reused for each nested "detailsTech" object.
   */
  private static final JsonMapper<DetailsTech> DETAILS_TECH_MAPPER = LoganSquare.mapperFor(DetailsTech.class);

  @Override
  public DonneeModified parse(JsonParser jsonParser) throws IOException {
    DonneeModified instance = new DonneeModified();
    // Advances only when starting from a parser that has not read anything yet.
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
  public void parseField(DonneeModified instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("detailsTech".equals(fieldName)) {
      // The DetailsTech mapper consumes the nested object up to its END_OBJECT, so the
      // skipChildren that follows in parse has nothing left to skip.
      instance.setDetailsTech(DETAILS_TECH_MAPPER.parse(jsonParser));
    } else if ("facturePayee".equals(fieldName)) {
      // JSON null is checked first because getValueAsBoolean returns false for it. For example,
      // "facturePayee": true gives TRUE while null gives null.
      instance.setInvoicePaid(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(DonneeModified object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDetailsTech() != null) {
      jsonGenerator.writeFieldName("detailsTech");
      DETAILS_TECH_MAPPER.serialize(object.getDetailsTech(), jsonGenerator, true);
    }
    // Written only when set, so an unknown payment state is sent as a missing key.
    if (object.getInvoicePaid() != null) {
      jsonGenerator.writeBooleanField("facturePayee", object.getInvoicePaid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
