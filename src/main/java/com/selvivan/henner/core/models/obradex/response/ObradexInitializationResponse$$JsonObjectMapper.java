/*
 * Reads and writes the JSON of an ObradexInitializationResponse with a streaming Jackson parser
 * and generator, and hands nested objects and list elements to the LoganSquare mappers of their
 * types. parse walks the object key by key, passes each value to parseField, then skips whatever
 * that value left unread. parseField accepts an English or a French spelling for several keys, but
 * serialize writes only the English one, so a French-keyed payload comes back out with English
 * keys.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.contract.ManagementUnit;
import com.selvivan.henner.core.models.obradex.ObradexInitializationQuestion;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;
import com.selvivan.henner.core.models.user.Beneficiary;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for ObradexInitializationResponse (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexInitializationResponse$$JsonObjectMapper extends JsonMapper<ObradexInitializationResponse> {

	/**
	 * The nested mappers are looked up once, when the class loads, and every parse and serialize
	 * call shares them.
	 */
	private static final JsonMapper<ObradexThreshold> OBRADEXTHRESHOLD_MAPPER = LoganSquare.mapperFor(ObradexThreshold.class);
	private static final JsonMapper<ManagementUnit> MANAGEMENTUNIT_MAPPER = LoganSquare.mapperFor(ManagementUnit.class);
	private static final JsonMapper<ObradexInitializationQuestion> OBRADEXINITIALIZATIONQUESTION_MAPPER = LoganSquare.mapperFor(ObradexInitializationQuestion.class);
	private static final JsonMapper<ObradexInvoice> OBRADEXINVOICE_MAPPER = LoganSquare.mapperFor(ObradexInvoice.class);
	private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);

	@Override
	public ObradexInitializationResponse parse(JsonParser jp) throws IOException {
		ObradexInitializationResponse instance = new ObradexInitializationResponse();
		// A parser fresh from its input has no current token yet, so it is advanced once; for a
		// nested value the parser already sits on that value and stays there.
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// A JSON null or a scalar returns null, and an array is first skipped whole so the caller
		// resumes after it.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		// Each pass starts on a key name: read the name, step onto its value, fill the field, then
		// call skipChildren, which passes over an object or array left by an unknown key and does
		// nothing for scalars or for values already consumed up to their closing token.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ObradexInitializationResponse instance, String fieldName, JsonParser jp) throws IOException {
		// getValueAsInt gives 0 for JSON null or non-numeric text and parses numeric text, e.g.
		// "42" becomes 42.
		if ("obradexId".equals(fieldName)) {
			instance.setObradexId(jp.getValueAsInt());
		} else if ("reference".equals(fieldName)) {
			// A JSON null clears the field, other scalars come back as text (a number 7 is stored
			// as "7"), and an object or array gives null.
			instance.setReference(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("status".equals(fieldName)) {
			instance.setStatus(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("codePays".equals(fieldName)) {
			instance.setCodePays(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("currencyCode".equals(fieldName)) {
			instance.setCurrencyCode(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("obradexName".equals(fieldName) || "nomDemande".equals(fieldName)) {
			instance.setObradexName(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("threshold".equals(fieldName)) {
			instance.setThreshold(OBRADEXTHRESHOLD_MAPPER.parse(jp));
		} else if ("managementUnit".equals(fieldName)) {
			instance.setManagementUnit(MANAGEMENTUNIT_MAPPER.parse(jp));
		} else if ("questions".equals(fieldName)) {
			// A value that is not an array (null, a scalar or an object) stores an empty list
			// rather than null, and the loop in parse then skips an object value.
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ObradexInitializationQuestion> collection = new ArrayList<>();
				// The loop ends on END_ARRAY, so skipChildren in parse has nothing left to skip.
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(OBRADEXINITIALIZATIONQUESTION_MAPPER.parse(jp));
				}
				instance.setQuestions(collection);
			} else {
				instance.setQuestions(new ArrayList<>());
			}
		} else if ("invoices".equals(fieldName) || "factures".equals(fieldName)) {
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ObradexInvoice> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(OBRADEXINVOICE_MAPPER.parse(jp));
				}
				instance.setFactures(collection);
			} else {
				instance.setFactures(new ArrayList<>());
			}
		} else if ("beneficiaries".equals(fieldName) || "beneficiaires".equals(fieldName)) {
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Beneficiary> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(BENEFICIARY_MAPPER.parse(jp));
				}
				instance.setBeneficiaires(collection);
			} else {
				instance.setBeneficiaires(new ArrayList<>());
			}
		} else if ("ediAllBeneficiaries".equals(fieldName)) {
			// getValueAsBoolean gives false for JSON null, true for true, and true for a nonzero
			// integer such as 1.
			instance.setEdiAllBeneficiaries(jp.getValueAsBoolean());
		} else if ("atLeastOneActiveEdi".equals(fieldName)) {
			instance.setAtLeastOneActiveEdi(jp.getValueAsBoolean());
		} else if ("ediNotPossibleForAll".equals(fieldName)) {
			instance.setEdiNotPossibleForAll(jp.getValueAsBoolean());
		} else if ("ediActivationPending".equals(fieldName)) {
			instance.setEdiActivationPending(jp.getValueAsBoolean());
		}
	}

	@Override
	public void serialize(ObradexInitializationResponse o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these fields into an object it has already opened.
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// obradexId and the four flags are primitives and are written on every call, as 0 or false
		// when never set; strings, nested objects and lists are left out when null.
		g.writeNumberField("obradexId", o.getObradexId());
		if (o.getReference() != null) { g.writeStringField("reference", o.getReference()); }
		if (o.getStatus() != null) { g.writeStringField("status", o.getStatus()); }
		if (o.getCodePays() != null) { g.writeStringField("codePays", o.getCodePays()); }
		if (o.getCurrencyCode() != null) { g.writeStringField("currencyCode", o.getCurrencyCode()); }
		if (o.getObradexName() != null) { g.writeStringField("obradexName", o.getObradexName()); }
		if (o.getThreshold() != null) {
			g.writeFieldName("threshold");
			OBRADEXTHRESHOLD_MAPPER.serialize(o.getThreshold(), g, true);
		}
		if (o.getManagementUnit() != null) {
			g.writeFieldName("managementUnit");
			MANAGEMENTUNIT_MAPPER.serialize(o.getManagementUnit(), g, true);
		}
		if (o.getQuestions() != null) {
			g.writeFieldName("questions");
			g.writeStartArray();
			// Null elements are dropped here, so a list holding nulls comes back shorter after a
			// round trip.
			for (ObradexInitializationQuestion e : o.getQuestions()) {
				if (e != null) {
					OBRADEXINITIALIZATIONQUESTION_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (o.getFactures() != null) {
			// Written as "invoices" even when read from "factures"; beneficiaries below are
			// written the same way, never as "beneficiaires".
			g.writeFieldName("invoices");
			g.writeStartArray();
			for (ObradexInvoice e : o.getFactures()) {
				if (e != null) {
					OBRADEXINVOICE_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (o.getBeneficiaires() != null) {
			g.writeFieldName("beneficiaries");
			g.writeStartArray();
			for (Beneficiary e : o.getBeneficiaires()) {
				if (e != null) {
					BENEFICIARY_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		g.writeBooleanField("ediAllBeneficiaries", o.isEdiAllBeneficiaries());
		g.writeBooleanField("atLeastOneActiveEdi", o.isAtLeastOneActiveEdi());
		g.writeBooleanField("ediNotPossibleForAll", o.isEdiNotPossibleForAll());
		g.writeBooleanField("ediActivationPending", o.isEdiActivationPending());
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
