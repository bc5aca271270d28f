/*
 * Reads and writes Bill objects as JSON with Jackson's streaming parser and generator. parse walks
 * one object field by field and passes each value to parseField, which accepts an English or a
 * French key for most fields. serialize writes only the English keys, so its output parses back
 * through this same mapper, and the parcel round trip relies on that.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import converters.StringFromDateConverter;
import org.joda.time.LocalDate;

import java.io.IOException;

public final class Bill$$JsonObjectMapper extends JsonMapper<Bill> {
  private static final StringFromDateConverter LOCALDATE_CONVERTER = new StringFromDateConverter();

  @Override
  public Bill parse(JsonParser jsonParser) throws IOException {
    Bill instance = new Bill();
    // A fresh parser has no current token yet, while a parser handed over by an outer mapper
    // already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, is skipped whole and yields a null Bill,
    // not an empty one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over an object or array that parseField left unread, such as one under an unknown
      // key, so the next step starts at a field name; on a scalar or an already closed value it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Bill instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("date".equals(fieldName)) {
      instance.setDate(LOCALDATE_CONVERTER.parse(jsonParser));
    }
    else if ("amount".equals(fieldName) || "montant".equals(fieldName)) {
      // Jackson gives 0.0 for JSON null or a value it cannot convert, so a null amount reads the
      // same as a zero amount.
      instance.setAmount(jsonParser.getValueAsDouble());
    }
    else if ("paidAmount".equals(fieldName) || "montantPaye".equals(fieldName)) {
      instance.setPaidAmount(jsonParser.getValueAsDouble());
    }
    else if ("refundedAmount".equals(fieldName) || "montantRembourse".equals(fieldName)) {
      instance.setRefundedAmount(jsonParser.getValueAsDouble());
    }
    else if ("currency".equals(fieldName) || "devise".equals(fieldName)) {
      instance.setCurrency(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Bill object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The braces are written only when no outer writer has already opened the object for these
    // fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, while the three amounts are always written, 0.0 included.
    if (object.getId() != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.getId());
    }
    LOCALDATE_CONVERTER.serialize(object.getDate(), "date", true, jsonGenerator);
    jsonGenerator.writeFieldName("amount");
    jsonGenerator.writeNumber(object.getAmount());
    jsonGenerator.writeFieldName("paidAmount");
    jsonGenerator.writeNumber(object.getPaidAmount());
    jsonGenerator.writeFieldName("refundedAmount");
    jsonGenerator.writeNumber(object.getRefundedAmount());
    if (object.getCurrency() != null) {
      jsonGenerator.writeFieldName("currency");
      jsonGenerator.writeString(object.getCurrency());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
