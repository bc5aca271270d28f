/*
 * Converts an ActLine to and from JSON, reading each key through parseField and writing back only
 * non-null fields under their first key name. Both money fields go through the ConsumptionAmount
 * mapper, which returns null for anything but an object, so a JSON null or a scalar leaves the
 * amount null.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActLine$$JsonObjectMapper extends JsonMapper<ActLine> {
  private static final JsonMapper<ConsumptionAmount> CONSUMPTIONAMOUNT_MAPPER = LoganSquare.mapperFor(ConsumptionAmount.class);

  @Override
  public ActLine parse(JsonParser jsonParser) throws IOException {
    ActLine instance = new ActLine();
    // Only a parser with no current token, at the start of its input, is advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, and an array is skipped whole first.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over an object or array that no branch consumed, such as an unknown key's value;
      // after a nested amount the parser already sits on its END_OBJECT and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActLine instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Three keys fill actName and, if several appear, the last wins; getValueAsString(null) gives
    // null for JSON null or an object or array, and the text of a number, e.g. 12 becomes "12".
    if ("actName".equals(fieldName) || "actLabel".equals(fieldName) || "libelleActe".equals(fieldName)) {
      instance.setActName(jsonParser.getValueAsString(null));
    }
    else if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    }
    else if ("date".equals(fieldName)) {
      // The date is kept as raw text; no format is checked here.
      instance.setDate(jsonParser.getValueAsString(null));
    }
    else if ("euroPaymentAmount".equals(fieldName) || "montantPaiementEuro".equals(fieldName)) {
      instance.setEuroPaymentAmount(CONSUMPTIONAMOUNT_MAPPER.parse(jsonParser));
    }
    else if ("expenseAmountInExpenseCurrency".equals(fieldName) || "montantDepenseDevise".equals(fieldName)) {
      instance.setExpenseAmountInExpenseCurrency(CONSUMPTIONAMOUNT_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ActLine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getActName() != null) {
      // The name goes out as "actName" whichever of the three keys it came from, and the label
      // goes out as "label".
      jsonGenerator.writeFieldName("actName");
      jsonGenerator.writeString(object.getActName());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getLabel());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeFieldName("description");
      jsonGenerator.writeString(object.getDescription());
    }
    if (object.getDate() != null) {
      jsonGenerator.writeFieldName("date");
      jsonGenerator.writeString(object.getDate());
    }
    if (object.getEuroPaymentAmount() != null) {
      jsonGenerator.writeFieldName("euroPaymentAmount");
      CONSUMPTIONAMOUNT_MAPPER.serialize(object.getEuroPaymentAmount(), jsonGenerator, true);
    }
    if (object.getExpenseAmountInExpenseCurrency() != null) {
      jsonGenerator.writeFieldName("expenseAmountInExpenseCurrency");
      CONSUMPTIONAMOUNT_MAPPER.serialize(object.getExpenseAmountInExpenseCurrency(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
