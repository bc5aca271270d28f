/*
 * Converts a ConsumptionAmount to and from JSON, accepting English or French keys, writing back
 * the English ones and leaving out null fields.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConsumptionAmount$$JsonObjectMapper extends JsonMapper<ConsumptionAmount> {

  @Override
  public ConsumptionAmount parse(JsonParser jsonParser) throws IOException {
    ConsumptionAmount instance = new ConsumptionAmount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar returns null, which is how a missing amount reaches ActLine as null.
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
  public void parseField(ConsumptionAmount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName) || "montant".equals(fieldName)) {
      // JSON null keeps amount null; any other value goes through getValueAsDouble, so the text
      // "12.5" becomes 12.5, while a non-numeric string or an object becomes 0.0 rather than null.
      instance.setAmount((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Double.valueOf(jsonParser.getValueAsDouble()));
    }
    else if ("currency".equals(fieldName) || "devise".equals(fieldName)) {
      instance.setCurrency(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ConsumptionAmount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmount() != null) {
      jsonGenerator.writeFieldName("amount");
      // The Double is unboxed here, which is only reached after the null check above.
      jsonGenerator.writeNumber(object.getAmount());
    }
    if (object.getCurrency() != null) {
      jsonGenerator.writeFieldName("currency");
      jsonGenerator.writeString(object.getCurrency());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
