/*
 * Converts a beneficiary's yearly consumption counters between JSON and an object with Jackson's
 * streaming API. parse loops over the keys, and parseField sets the beneficiary id and the year as
 * strings. parseField hands each of the five slot objects to the PackageConsumption mapper.
 * serialize writes each value that is not null, nesting the slots through the same mapper. Keys
 * read and written are identical, so a parsed object serializes under its input keys.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption;

import java.io.IOException;

public final class PackageConsumptionResponse$$JsonObjectMapper extends JsonMapper<PackageConsumptionResponse> {
  /**
   * Looked up once when the class loads, and shared by all five slots for both reading and
   * writing.
   */
  private static final JsonMapper<PackageConsumption> PACKAGECONSUMPTION_MAPPER = LoganSquare.mapperFor(PackageConsumption.class);

  @Override
  public PackageConsumptionResponse parse(JsonParser jsonParser) throws IOException {
    PackageConsumptionResponse instance = new PackageConsumptionResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level value that is not an object, such as null, gives null instead of an instance.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested objects or arrays under keys that parseField ignored, keeping the loop on
      // the key level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageConsumptionResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifiantBeneficiaire".equals(fieldName)) {
      instance.setBeneficiaryId(jsonParser.getValueAsString(null));
    }
    else if ("annee".equals(fieldName)) {
      // A numeric year is kept as its text, so a number such as 42 is stored as "42"; a JSON null
      // stores null.
      instance.setYear(jsonParser.getValueAsString(null));
    }
    else if ("firstConsumption".equals(fieldName)) {
      // The parser already sits on the slot's value, so the nested parse starts at its opening
      // brace when the value is an object.
      instance.setFirstConsumption(PACKAGECONSUMPTION_MAPPER.parse(jsonParser));
    }
    else if ("secondConsumption".equals(fieldName)) {
      instance.setSecondConsumption(PACKAGECONSUMPTION_MAPPER.parse(jsonParser));
    }
    else if ("thirdConsumption".equals(fieldName)) {
      instance.setThirdConsumption(PACKAGECONSUMPTION_MAPPER.parse(jsonParser));
    }
    else if ("fourthConsumption".equals(fieldName)) {
      instance.setFourthConsumption(PACKAGECONSUMPTION_MAPPER.parse(jsonParser));
    }
    else if ("fifthConsumption".equals(fieldName)) {
      instance.setFifthConsumption(PACKAGECONSUMPTION_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(PackageConsumptionResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBeneficiaryId() != null) {
      jsonGenerator.writeFieldName("identifiantBeneficiaire");
      jsonGenerator.writeString(object.getBeneficiaryId());
    }
    if (object.getYear() != null) {
      jsonGenerator.writeFieldName("annee");
      jsonGenerator.writeString(object.getYear());
    }
    if (object.getFirstConsumption() != null) {
      jsonGenerator.writeFieldName("firstConsumption");
      // Passing true makes the nested mapper write the slot's own braces, since only the key was
      // written here.
      PACKAGECONSUMPTION_MAPPER.serialize(object.getFirstConsumption(), jsonGenerator, true);
    }
    if (object.getSecondConsumption() != null) {
      jsonGenerator.writeFieldName("secondConsumption");
      PACKAGECONSUMPTION_MAPPER.serialize(object.getSecondConsumption(), jsonGenerator, true);
    }
    if (object.getThirdConsumption() != null) {
      jsonGenerator.writeFieldName("thirdConsumption");
      PACKAGECONSUMPTION_MAPPER.serialize(object.getThirdConsumption(), jsonGenerator, true);
    }
    if (object.getFourthConsumption() != null) {
      jsonGenerator.writeFieldName("fourthConsumption");
      PACKAGECONSUMPTION_MAPPER.serialize(object.getFourthConsumption(), jsonGenerator, true);
    }
    if (object.getFifthConsumption() != null) {
      jsonGenerator.writeFieldName("fifthConsumption");
      PACKAGECONSUMPTION_MAPPER.serialize(object.getFifthConsumption(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
