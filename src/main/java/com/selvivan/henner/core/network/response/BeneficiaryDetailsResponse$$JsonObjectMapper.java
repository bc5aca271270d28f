/*
 * Reads the beneficiary details object into a BeneficiaryDetailsResponse and writes it back. parse
 * reads the top-level keys. parseField keeps the identifier as a string and passes each of the
 * five object-valued keys to the mapper for its model; those mappers are looked up once from
 * LoganSquare. serialize writes each non-null part under its French key.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.InsuranceCardReception;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.models.user.SocialWelfare;

import java.io.IOException;

public final class BeneficiaryDetailsResponse$$JsonObjectMapper extends JsonMapper<BeneficiaryDetailsResponse> {
  /**
   * Every parse and serialize call shares these; each nested mapper reads from the object's
   * opening token.
   */
  private static final JsonMapper<BankAccountDetails> BANKACCOUNTDETAILS_MAPPER = LoganSquare.mapperFor(BankAccountDetails.class);
  private static final JsonMapper<CountTransmissionMode> COUNTTRANSMISSIONMODE_MAPPER = LoganSquare.mapperFor(CountTransmissionMode.class);
  private static final JsonMapper<PostalAndMobileDetails> POSTALANDMOBILEDETAILS_MAPPER = LoganSquare.mapperFor(PostalAndMobileDetails.class);
  private static final JsonMapper<InsuranceCardReception> INSURANCECARDRECEPTION_MAPPER = LoganSquare.mapperFor(InsuranceCardReception.class);
  private static final JsonMapper<SocialWelfare> SOCIALWELFARE_MAPPER = LoganSquare.mapperFor(SocialWelfare.class);

  @Override
  public BeneficiaryDetailsResponse parse(JsonParser jsonParser) throws IOException {
    BeneficiaryDetailsResponse instance = new BeneficiaryDetailsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops only at the closing brace of this object. Nested objects are consumed by their own
    // mapper or skipped below, so their closing braces never end this loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Does nothing when the nested mapper already stopped on the object's closing token;
      // otherwise it steps over an unread object or array, such as one under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BeneficiaryDetailsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identifiant".equals(fieldName)) {
      instance.setIdentifier(jsonParser.getValueAsString(null));
    }
    else if ("coordonneesPostalesEtMobiles".equals(fieldName)) {
      // For JSON null or a value that is not an object, the nested mapper returns null, so that
      // part is null.
      instance.setPostalAndMobileDetails(POSTALANDMOBILEDETAILS_MAPPER.parse(jsonParser));
    }
    else if ("coordonneesBancaires".equals(fieldName)) {
      instance.setBankAccountDetails(BANKACCOUNTDETAILS_MAPPER.parse(jsonParser));
    }
    else if ("modesReceptionDecomptes".equals(fieldName)) {
      instance.setCountTransmissionMode(COUNTTRANSMISSIONMODE_MAPPER.parse(jsonParser));
    }
    else if ("donneesSecuriteSociale".equals(fieldName)) {
      // The social security data is stored through setDetails, not through a setter named after
      // the key.
      instance.setDetails(SOCIALWELFARE_MAPPER.parse(jsonParser));
    }
    else if ("receptionCarteTiersPayant".equals(fieldName) || "modeEnvoiCarteTiersPayant".equals(fieldName)) {
      instance.setReceptionCarteTiersPayant(INSURANCECARDRECEPTION_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(BeneficiaryDetailsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getIdentifier() != null) {
      jsonGenerator.writeFieldName("identifiant");
      jsonGenerator.writeString(object.getIdentifier());
    }
    if (object.getPostalAndMobileDetails() != null) {
      jsonGenerator.writeFieldName("coordonneesPostalesEtMobiles");
      POSTALANDMOBILEDETAILS_MAPPER.serialize(object.getPostalAndMobileDetails(), jsonGenerator, true);
    }
    if (object.getBankAccountDetails() != null) {
      jsonGenerator.writeFieldName("coordonneesBancaires");
      BANKACCOUNTDETAILS_MAPPER.serialize(object.getBankAccountDetails(), jsonGenerator, true);
    }
    if (object.getCountTransmissionMode() != null) {
      jsonGenerator.writeFieldName("modesReceptionDecomptes");
      COUNTTRANSMISSIONMODE_MAPPER.serialize(object.getCountTransmissionMode(), jsonGenerator, true);
    }
    // Written before "donneesSecuriteSociale", which is not the parse order; key order does not
    // matter to parse because fields are matched by name.
    if (object.getReceptionCarteTiersPayant() != null) {
      jsonGenerator.writeFieldName("receptionCarteTiersPayant");
      INSURANCECARDRECEPTION_MAPPER.serialize(object.getReceptionCarteTiersPayant(), jsonGenerator, true);
    }
    if (object.getDetails() != null) {
      jsonGenerator.writeFieldName("donneesSecuriteSociale");
      SOCIALWELFARE_MAPPER.serialize(object.getDetails(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
