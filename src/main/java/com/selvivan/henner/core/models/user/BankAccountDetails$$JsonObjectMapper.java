/*
 * Converts a bank account object to and from BankAccountDetails, in which every field is a string.
 * parse requires an object and passes each key to parseField. Bic, account number, holder and type
 * match an English or a French key, and every other field only its exact name. serialize writes
 * the English names in a fixed order and leaves out each null field, so {"codeBic":"B"} is written
 * back as {"bic":"B"}.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BankAccountDetails$$JsonObjectMapper extends JsonMapper<BankAccountDetails> {

  /**
   * Returns null for a non-object value, JSON null included; an empty object gives an instance
   * with every field null.
   */
  @Override
  public BankAccountDetails parse(JsonParser jsonParser) throws IOException {
    BankAccountDetails instance = new BankAccountDetails();
    // Moves a fresh parser onto its first token so that the object check below sees it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each loop step leaves the parser on a key name; nextToken then moves it onto that key's
    // value, which parseField reads.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that was not read, such as an unknown key holding a nested
      // address, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched case-sensitively with equals, so "IBAN" or "Iban" is ignored like any unknown
   * key.
   */
  @Override
  public void parseField(BankAccountDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("iban".equals(fieldName)) {
      // getValueAsString(null) keeps a string as it is, turns a number or boolean into its text
      // (12345 becomes "12345"), and gives null for JSON null, an object or an array.
      instance.setIban(jsonParser.getValueAsString(null));
    }
    else if ("bic".equals(fieldName) || "codeBic".equals(fieldName)) {
      // Both "bic" and "codeBic" fill this field; when both are present, the later key wins.
      instance.setBic(jsonParser.getValueAsString(null));
    }
    else if ("accountNumber".equals(fieldName) || "numeroCompte".equals(fieldName)) {
      // An account number sent as a JSON number is stored as its text, since getValueAsString
      // converts it.
      instance.setAccountNumber(jsonParser.getValueAsString(null));
    }
    else if ("accountHolder".equals(fieldName) || "titulaireCompte".equals(fieldName)) {
      instance.setAccountHolder(jsonParser.getValueAsString(null));
    }
    else if ("accountType".equals(fieldName) || "typeCompte".equals(fieldName)) {
      instance.setAccountType(jsonParser.getValueAsString(null));
    }
    else if ("variable1".equals(fieldName)) {
      // variable1 to variable3 have no alias and are copied as they come.
      instance.setVariable1(jsonParser.getValueAsString(null));
    }
    else if ("variable2".equals(fieldName)) {
      instance.setVariable2(jsonParser.getValueAsString(null));
    }
    else if ("variable3".equals(fieldName)) {
      instance.setVariable3(jsonParser.getValueAsString(null));
    }
    else if ("telephone".equals(fieldName)) {
      instance.setTelephone(jsonParser.getValueAsString(null));
    }
    else if ("passportId".equals(fieldName)) {
      instance.setPassportId(jsonParser.getValueAsString(null));
    }
    else if ("domiciliation".equals(fieldName)) {
      instance.setDomiciliation(jsonParser.getValueAsString(null));
    }
    else if ("secondaryRoutingCode".equals(fieldName)) {
      instance.setSecondaryRoutingCode(jsonParser.getValueAsString(null));
    }
    else if ("secondaryRoutingValue".equals(fieldName)) {
      instance.setSecondaryRoutingValue(jsonParser.getValueAsString(null));
    }
    else if ("currencyCode".equals(fieldName)) {
      instance.setCurrencyCode(jsonParser.getValueAsString(null));
    }
    else if ("bankCountryCode".equals(fieldName)) {
      // bankCountryCode, bankCountryName and bankCountry are three separate keys and fields, and
      // none of them is filled from another when missing.
      instance.setBankCountryCode(jsonParser.getValueAsString(null));
    }
    else if ("bankCountryName".equals(fieldName)) {
      instance.setBankCountryName(jsonParser.getValueAsString(null));
    }
    else if ("bankCountry".equals(fieldName)) {
      instance.setBankCountry(jsonParser.getValueAsString(null));
    }
    else if ("bankAddressLine1".equals(fieldName)) {
      instance.setBankAddressLine1(jsonParser.getValueAsString(null));
    }
    else if ("bankAddressLine2".equals(fieldName)) {
      instance.setBankAddressLine2(jsonParser.getValueAsString(null));
    }
    else if ("bankAddressLine3".equals(fieldName)) {
      instance.setBankAddressLine3(jsonParser.getValueAsString(null));
    }
    else if ("bankPostalCode".equals(fieldName)) {
      instance.setBankPostalCode(jsonParser.getValueAsString(null));
    }
    else if ("bankCity".equals(fieldName)) {
      instance.setBankCity(jsonParser.getValueAsString(null));
    }
    else if ("agencyName".equals(fieldName)) {
      // Agency fields are read independently of the bank fields, and an agency address is never
      // filled from the bank's.
      instance.setAgencyName(jsonParser.getValueAsString(null));
    }
    else if ("agencyCode".equals(fieldName)) {
      instance.setAgencyCode(jsonParser.getValueAsString(null));
    }
    else if ("agencyAddressLine1".equals(fieldName)) {
      instance.setAgencyAddressLine1(jsonParser.getValueAsString(null));
    }
    else if ("agencyAddressLine2".equals(fieldName)) {
      instance.setAgencyAddressLine2(jsonParser.getValueAsString(null));
    }
    else if ("agencyAddressLine3".equals(fieldName)) {
      instance.setAgencyAddressLine3(jsonParser.getValueAsString(null));
    }
    else if ("agencyPostalCode".equals(fieldName)) {
      instance.setAgencyPostalCode(jsonParser.getValueAsString(null));
    }
    else if ("agencyCity".equals(fieldName)) {
      instance.setAgencyCity(jsonParser.getValueAsString(null));
    }
    else if ("agencyCountry".equals(fieldName)) {
      instance.setAgencyCountry(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Fields come out in the order of the branches below, whatever their order in the input, and
   * only under the English names.
   */
  @Override
  public void serialize(BankAccountDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out entirely rather than written as JSON null, so reading the output
    // back gives null for it either way.
    if (object.getIban() != null) {
      jsonGenerator.writeFieldName("iban");
      jsonGenerator.writeString(object.getIban());
    }
    if (object.getBic() != null) {
      jsonGenerator.writeFieldName("bic");
      jsonGenerator.writeString(object.getBic());
    }
    if (object.getAccountNumber() != null) {
      jsonGenerator.writeFieldName("accountNumber");
      jsonGenerator.writeString(object.getAccountNumber());
    }
    // Also parsed from "titulaireCompte", but always written back as "accountHolder".
    if (object.getAccountHolder() != null) {
      jsonGenerator.writeFieldName("accountHolder");
      jsonGenerator.writeString(object.getAccountHolder());
    }
    if (object.getAccountType() != null) {
      jsonGenerator.writeFieldName("accountType");
      jsonGenerator.writeString(object.getAccountType());
    }
    if (object.getVariable1() != null) {
      jsonGenerator.writeFieldName("variable1");
      jsonGenerator.writeString(object.getVariable1());
    }
    if (object.getVariable2() != null) {
      jsonGenerator.writeFieldName("variable2");
      jsonGenerator.writeString(object.getVariable2());
    }
    if (object.getVariable3() != null) {
      jsonGenerator.writeFieldName("variable3");
      jsonGenerator.writeString(object.getVariable3());
    }
    if (object.getTelephone() != null) {
      jsonGenerator.writeFieldName("telephone");
      jsonGenerator.writeString(object.getTelephone());
    }
    if (object.getPassportId() != null) {
      jsonGenerator.writeFieldName("passportId");
      jsonGenerator.writeString(object.getPassportId());
    }
    if (object.getDomiciliation() != null) {
      jsonGenerator.writeFieldName("domiciliation");
      jsonGenerator.writeString(object.getDomiciliation());
    }
    if (object.getSecondaryRoutingCode() != null) {
      jsonGenerator.writeFieldName("secondaryRoutingCode");
      jsonGenerator.writeString(object.getSecondaryRoutingCode());
    }
    if (object.getSecondaryRoutingValue() != null) {
      jsonGenerator.writeFieldName("secondaryRoutingValue");
      jsonGenerator.writeString(object.getSecondaryRoutingValue());
    }
    if (object.getCurrencyCode() != null) {
      jsonGenerator.writeFieldName("currencyCode");
      jsonGenerator.writeString(object.getCurrencyCode());
    }
    if (object.getBankCountryCode() != null) {
      jsonGenerator.writeFieldName("bankCountryCode");
      jsonGenerator.writeString(object.getBankCountryCode());
    }
    if (object.getBankCountryName() != null) {
      jsonGenerator.writeFieldName("bankCountryName");
      jsonGenerator.writeString(object.getBankCountryName());
    }
    // Written independently of bankCountryCode and bankCountryName, so all three may appear
    // together.
    if (object.getBankCountry() != null) {
      jsonGenerator.writeFieldName("bankCountry");
      jsonGenerator.writeString(object.getBankCountry());
    }
    if (object.getBankAddressLine1() != null) {
      jsonGenerator.writeFieldName("bankAddressLine1");
      jsonGenerator.writeString(object.getBankAddressLine1());
    }
    if (object.getBankAddressLine2() != null) {
      jsonGenerator.writeFieldName("bankAddressLine2");
      jsonGenerator.writeString(object.getBankAddressLine2());
    }
    if (object.getBankAddressLine3() != null) {
      jsonGenerator.writeFieldName("bankAddressLine3");
      jsonGenerator.writeString(object.getBankAddressLine3());
    }
    if (object.getBankPostalCode() != null) {
      jsonGenerator.writeFieldName("bankPostalCode");
      jsonGenerator.writeString(object.getBankPostalCode());
    }
    if (object.getBankCity() != null) {
      jsonGenerator.writeFieldName("bankCity");
      jsonGenerator.writeString(object.getBankCity());
    }
    if (object.getAgencyName() != null) {
      jsonGenerator.writeFieldName("agencyName");
      jsonGenerator.writeString(object.getAgencyName());
    }
    if (object.getAgencyCode() != null) {
      jsonGenerator.writeFieldName("agencyCode");
      jsonGenerator.writeString(object.getAgencyCode());
    }
    if (object.getAgencyAddressLine1() != null) {
      jsonGenerator.writeFieldName("agencyAddressLine1");
      jsonGenerator.writeString(object.getAgencyAddressLine1());
    }
    if (object.getAgencyAddressLine2() != null) {
      jsonGenerator.writeFieldName("agencyAddressLine2");
      jsonGenerator.writeString(object.getAgencyAddressLine2());
    }
    if (object.getAgencyAddressLine3() != null) {
      jsonGenerator.writeFieldName("agencyAddressLine3");
      jsonGenerator.writeString(object.getAgencyAddressLine3());
    }
    if (object.getAgencyPostalCode() != null) {
      jsonGenerator.writeFieldName("agencyPostalCode");
      jsonGenerator.writeString(object.getAgencyPostalCode());
    }
    if (object.getAgencyCity() != null) {
      jsonGenerator.writeFieldName("agencyCity");
      jsonGenerator.writeString(object.getAgencyCity());
    }
    if (object.getAgencyCountry() != null) {
      jsonGenerator.writeFieldName("agencyCountry");
      jsonGenerator.writeString(object.getAgencyCountry());
    }
    // Closes the object only if this call opened it, matching the check at the top.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
