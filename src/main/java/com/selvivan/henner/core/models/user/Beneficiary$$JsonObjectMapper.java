/*
 * Converts a Beneficiary to and from the web-service JSON, mapping French keys such as "nom" or
 * "dateNaissance" onto the English-named properties. parse walks one JSON object token by token
 * and hands each key, with the parser on its value, to parseField. parseField picks the property
 * by key and hands nested objects, lists, the relationship enum and dates to shared static mappers
 * and converters. serialize writes the same keys back in a fixed order: it leaves out null strings
 * and null nested objects, but always writes the four boolean flags. parse expects the parser to
 * be either on the object's START_OBJECT token or just before it.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.contract.Contract;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import converters.StringFromDateTimeConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every helper it uses is a static final field shared by all calls.
 */
public final class Beneficiary$$JsonObjectMapper extends JsonMapper<Beneficiary> {
	/**
	 * Reads and writes the "codeLienParente" value, the only enum-typed key here, through Gender's
	 * converter.
	 */
	protected static final Gender.EnumConverter COM_SELVIVAN_HENNER_CORE_MODELS_USER_RELATIONSHIP_ENUMCONVERTER = new Gender.EnumConverter();
	/**
	 * One converter instance handles all six date keys, in both directions.
	 */
	protected static final StringFromDateTimeConverter COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER = new StringFromDateTimeConverter();

	/**
	 * Nested mappers are looked up from LoganSquare once, when this class is initialised, rather
	 * than on each parse or serialize call.
	 */
	private static final JsonMapper<BankAccountDetails> COM_SELVIVAN_HENNER_CORE_MODELS_USER_BANKACCOUNTDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(BankAccountDetails.class);
	private static final JsonMapper<SocialWelfare> COM_SELVIVAN_HENNER_CORE_MODELS_USER_SOCIALWELFARE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocialWelfare.class);
	private static final JsonMapper<Product> COM_SELVIVAN_HENNER_CORE_MODELS_USER_PRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Product.class);
	private static final JsonMapper<Contract> COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Contract.class);
	private static final JsonMapper<CountTransmissionMode> COM_SELVIVAN_HENNER_CORE_MODELS_USER_COUNTTRANSMISSIONMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CountTransmissionMode.class);
	private static final JsonMapper<PostalAndMobileDetails> COM_SELVIVAN_HENNER_CORE_MODELS_USER_POSTALANDMOBILEDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PostalAndMobileDetails.class);

	@Override
	public Beneficiary parse(JsonParser jsonParser) throws IOException {
		Beneficiary instance = new Beneficiary();
		// A fresh parser has no current token yet. Advancing once makes a top-level call behave
		// the same as a nested call, which already sits on START_OBJECT.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token. The loop stops at this object's own END_OBJECT
		// because every value is fully consumed by parseField or by skipChildren.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves onto the value, so parseField sees the value token as current.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips the body of any object or array value that parseField did not read, e.g. an
			// unknown key whose value is {"a":1}. For a scalar, or for a nested value already read
			// to its END token, this does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Beneficiary instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("codeCivilite".equals(fieldName)) {
			// getValueAsString(null) returns null for JSON null and for object or array values,
			// and returns the text of numbers and booleans, e.g. 12 becomes "12".
			instance.setCivilityCode(jsonParser.getValueAsString(null));
		} else if ("codeEtatTeletransmission".equals(fieldName)) {
			instance.setTeletransmissionStateCode(jsonParser.getValueAsString(null));
		} else if ("codeLienParente".equals(fieldName)) {
			instance.setRelationship(COM_SELVIVAN_HENNER_CORE_MODELS_USER_RELATIONSHIP_ENUMCONVERTER.parse(jsonParser));
		} else if ("contracts".equals(fieldName)) {
			// Only a real array is read. JSON null or any other token sets contracts to null, not
			// to an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Contract> collection = new ArrayList<Contract>();
				// nextToken moves onto each element's first token, and the Contract mapper then
				// reads that element to its end.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setContracts(collection);
			} else {
				instance.setContracts(null);
			}
		} else if ("contratComplementaire".equals(fieldName)) {
			// getValueAsBoolean gives false for null and other non-boolean tokens, and true for a
			// "true" string or a non-zero integer. So "contratComplementaire": null reads the same
			// as an absent key.
			instance.setComplementaryContract(jsonParser.getValueAsBoolean());
		} else if ("contratSurcomplementaire".equals(fieldName)) {
			instance.setSurComplementaryContract(jsonParser.getValueAsBoolean());
		} else if ("coordonneesBancaires".equals(fieldName)) {
			instance.setBankAccountDetails(COM_SELVIVAN_HENNER_CORE_MODELS_USER_BANKACCOUNTDETAILS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("coordonneesPostalesEtMobiles".equals(fieldName)) {
			instance.setPostalAndMobileDetails(COM_SELVIVAN_HENNER_CORE_MODELS_USER_POSTALANDMOBILEDETAILS__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("dateDebutCouvertureComplementaire".equals(fieldName)) {
			instance.setComplementaryCoverStart(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
		} else if ("dateDebutCouvertureSurcomplementaire".equals(fieldName)) {
			instance.setSurComplementaryCoverStart(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
		} else if ("dateExpiration".equals(fieldName)) {
			instance.setExpirationDate(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
		} else if ("dateFinCouvertureComplementaire".equals(fieldName)) {
			instance.setComplementaryCoverEnd(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
		} else if ("dateFinCouvertureSurcomplementaire".equals(fieldName)) {
			instance.setSurComplementaryCoverEnd(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
		} else if ("dateNaissance".equals(fieldName)) {
			instance.setBirthDate(COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.parse(jsonParser));
		} else if ("donneesSecuriteSociale".equals(fieldName)) {
			instance.setSocialWelfare(COM_SELVIVAN_HENNER_CORE_MODELS_USER_SOCIALWELFARE__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("droitTPH".equals(fieldName)) {
			instance.setTphRight(jsonParser.getValueAsBoolean());
		} else if ("enteteLibellePaysResidenceOuExpatriation".equals(fieldName)) {
			instance.setResidenceOrExpatriationHeaderLabel(jsonParser.getValueAsString(null));
		} else if ("identifiant".equals(fieldName)) {
			instance.setIdentifier(jsonParser.getValueAsString(null));
		}else if ("indicateurSaisieICD".equals(fieldName)) {
			instance.setIcdEntryIndicator(jsonParser.getValueAsBoolean());
		} else if ("libelleCivilite".equals(fieldName)) {
			instance.setCivilityLabel(jsonParser.getValueAsString(null));
		} else if ("libelleEtatTeletransmission".equals(fieldName)) {
			instance.setTeletransmissionStateLabel(jsonParser.getValueAsString(null));
		} else if ("libellePaysOrigine".equals(fieldName)) {
			instance.setOriginCountryLabel(jsonParser.getValueAsString(null));
		} else if ("libellePaysResidence".equals(fieldName)) {
			instance.setResidenceCountryLabel(jsonParser.getValueAsString(null));
		} else if ("libellePaysResidenceOuExpatriation".equals(fieldName)) {
			instance.setResidenceOrExpatriationCountryLabel(jsonParser.getValueAsString(null));
		} else if ("modesReceptionDecomptes".equals(fieldName)) {
			instance.setCountTransmissionMode(COM_SELVIVAN_HENNER_CORE_MODELS_USER_COUNTTRANSMISSIONMODE__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("nni".equals(fieldName)) {
			instance.setNni(jsonParser.getValueAsString(null));
		} else if ("nom".equals(fieldName)) {
			instance.setLastName(jsonParser.getValueAsString(null));
		} else if ("nomPrenomConcatene".equals(fieldName)) {
			instance.setFullName(jsonParser.getValueAsString(null));
		} else if ("prenom".equals(fieldName)) {
			instance.setFirstName(jsonParser.getValueAsString(null));
		} else if ("produits".equals(fieldName)) {
			// Same array handling as "contracts": anything that is not an array leaves products
			// null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Product> collection = new ArrayList<Product>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(COM_SELVIVAN_HENNER_CORE_MODELS_USER_PRODUCT__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setProducts(collection);
			} else {
				instance.setProducts(null);
			}
		} else if ("telephone".equals(fieldName)) {
			instance.setPhone(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(Beneficiary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		if (object.getCivilityCode() != null) {
			jsonGenerator.writeStringField("codeCivilite", object.getCivilityCode());
		}
		if (object.getTeletransmissionStateCode() != null) {
			jsonGenerator.writeStringField("codeEtatTeletransmission", object.getTeletransmissionStateCode());
		}
		// Called without a null check; the converter receives the key and writes it itself, so
		// what happens for an unset relationship is decided in Gender.EnumConverter.
		COM_SELVIVAN_HENNER_CORE_MODELS_USER_RELATIONSHIP_ENUMCONVERTER.serialize(object.getRelationship(), "codeLienParente", true, jsonGenerator);

		// getContracts substitutes a new empty list for a null field, so this check always passes
		// and an unset list is written as "contracts":[].
		List<Contract> lslectedcontracts = object.getContracts();
		if (lslectedcontracts != null) {
			jsonGenerator.writeFieldName("contracts");
			jsonGenerator.writeStartArray();
			for (Contract lslectedcontractsElement : lslectedcontracts) {
				// Null elements are dropped rather than written as JSON null, so a list [c1, null,
				// c2] is written with two entries.
				if (lslectedcontractsElement != null) {
					COM_SELVIVAN_HENNER_CORE_MODELS_CONTRACT_CONTRACT__JSONOBJECTMAPPER.serialize(lslectedcontractsElement, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		// Primitive booleans cannot be null, so these keys are always present; a flag never set is
		// written as false.
		jsonGenerator.writeBooleanField("contratComplementaire", object.isComplementaryContract());
		jsonGenerator.writeBooleanField("contratSurcomplementaire", object.isSurComplementaryContract());
		if (object.getBankAccountDetails() != null) {
			jsonGenerator.writeFieldName("coordonneesBancaires");
			COM_SELVIVAN_HENNER_CORE_MODELS_USER_BANKACCOUNTDETAILS__JSONOBJECTMAPPER.serialize(object.getBankAccountDetails(), jsonGenerator, true);
		}

		if (object.getPostalAndMobileDetails() != null) {
			jsonGenerator.writeFieldName("coordonneesPostalesEtMobiles");
			COM_SELVIVAN_HENNER_CORE_MODELS_USER_POSTALANDMOBILEDETAILS__JSONOBJECTMAPPER.serialize(object.getPostalAndMobileDetails(), jsonGenerator, true);
		}

		// Each date goes through the shared converter, which is given the key and writes both the
		// name and the value.
		COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getComplementaryCoverStart(), "dateDebutCouvertureComplementaire", true, jsonGenerator);
		COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getSurComplementaryCoverStart(), "dateDebutCouvertureSurcomplementaire", true, jsonGenerator);
		COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getExpirationDate(), "dateExpiration", true, jsonGenerator);
		COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getComplementaryCoverEnd(), "dateFinCouvertureComplementaire", true, jsonGenerator);
		COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getSurComplementaryCoverEnd(), "dateFinCouvertureSurcomplementaire", true, jsonGenerator);
		COM_SELVIVAN_HENNER_CORE_UTILS_CONVERTERS_STRINGFROMDATETIMECONVERTER.serialize(object.getBirthDate(), "dateNaissance", true, jsonGenerator);

		if (object.getSocialWelfare() != null) {
			jsonGenerator.writeFieldName("donneesSecuriteSociale");
			COM_SELVIVAN_HENNER_CORE_MODELS_USER_SOCIALWELFARE__JSONOBJECTMAPPER.serialize(object.getSocialWelfare(), jsonGenerator, true);
		}
		// Always written, like the other flags.
		jsonGenerator.writeBooleanField("droitTPH", object.isTphRight());
		if (object.getResidenceOrExpatriationHeaderLabel() != null) {
			jsonGenerator.writeStringField("enteteLibellePaysResidenceOuExpatriation", object.getResidenceOrExpatriationHeaderLabel());
		}
		if (object.getIdentifier() != null) {
			jsonGenerator.writeStringField("identifiant", object.getIdentifier());
		}
		jsonGenerator.writeBooleanField("indicateurSaisieICD", object.isIcdEntryIndicator());

		if (object.getCivilityLabel() != null) {
			jsonGenerator.writeStringField("libelleCivilite", object.getCivilityLabel());
		}
		if (object.getTeletransmissionStateLabel() != null) {
			jsonGenerator.writeStringField("libelleEtatTeletransmission", object.getTeletransmissionStateLabel());
		}
		if (object.getOriginCountryLabel() != null) {
			jsonGenerator.writeStringField("libellePaysOrigine", object.getOriginCountryLabel());
		}
		if (object.getResidenceCountryLabel() != null) {
			jsonGenerator.writeStringField("libellePaysResidence", object.getResidenceCountryLabel());
		}
		if (object.getResidenceOrExpatriationCountryLabel() != null) {
			jsonGenerator.writeStringField("libellePaysResidenceOuExpatriation", object.getResidenceOrExpatriationCountryLabel());
		}
		if (object.getCountTransmissionMode() != null) {
			jsonGenerator.writeFieldName("modesReceptionDecomptes");
			COM_SELVIVAN_HENNER_CORE_MODELS_USER_COUNTTRANSMISSIONMODE__JSONOBJECTMAPPER.serialize(object.getCountTransmissionMode(), jsonGenerator, true);
		}
		if (object.getNni() != null) {
			jsonGenerator.writeStringField("nni", object.getNni());
		}
		if (object.getLastName() != null) {
			jsonGenerator.writeStringField("nom", object.getLastName());
		}
		if (object.getFullName() != null) {
			jsonGenerator.writeStringField("nomPrenomConcatene", object.getFullName());
		}
		if (object.getFirstName() != null) {
			jsonGenerator.writeStringField("prenom", object.getFirstName());
		}

		// Unlike contracts, getProducts returns the field unchanged. A null list therefore omits
		// "produits" entirely, while an empty list writes [].
		List<Product> lproducts = object.getProducts();
		if (lproducts != null) {
			jsonGenerator.writeFieldName("produits");
			jsonGenerator.writeStartArray();
			for (Product lproductsElement : lproducts) {
				if (lproductsElement != null) {
					COM_SELVIVAN_HENNER_CORE_MODELS_USER_PRODUCT__JSONOBJECTMAPPER.serialize(lproductsElement, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getPhone() != null) {
			jsonGenerator.writeStringField("telephone", object.getPhone());
		}
		// Mirrors the opening condition so the braces balance.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
