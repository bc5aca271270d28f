/*
 * Converts ObradexInvoice to and from JSON. It accepts both English and French key names for the
 * amount, currency and comment, and always writes the English ones. Each entry of beneficiaires is
 * parsed and written by the Beneficiary mapper. parse loops over the object's keys through
 * parseField, and serialize writes the fields in a fixed order, with or without the enclosing
 * braces.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.user.Beneficiary;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for ObradexInvoice (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexInvoice$$JsonObjectMapper extends JsonMapper<ObradexInvoice> {

	/**
	 * Fetched once and shared; each array entry is handed to it in turn.
	 */
	private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);

	@Override
	public ObradexInvoice parse(JsonParser jp) throws IOException {
		ObradexInvoice instance = new ObradexInvoice();
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			// An unknown key with an object or array value is stepped over here; scalar values
			// need no skipping.
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ObradexInvoice instance, String fieldName, JsonParser jp) throws IOException {
		if ("invoiceNumber".equals(fieldName)) {
			instance.setInvoiceNumber(jp.getValueAsInt());
		} else if ("amount".equals(fieldName) || "montant".equals(fieldName)) {
			instance.setAmount((float) jp.getValueAsDouble());
		} else if ("currency".equals(fieldName) || "codeDevise".equals(fieldName)) {
			instance.setCurrency(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("icdCode".equals(fieldName)) {
			instance.setIcdCode(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("icdLabel".equals(fieldName)) {
			instance.setIcdLabel(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("codePays".equals(fieldName)) {
			instance.setCodePays(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("comment".equals(fieldName) || "commentaire".equals(fieldName)) {
			instance.setComment(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("beneficiaires".equals(fieldName)) {
			// A null or non-array value gives an empty list rather than null. Null array entries
			// come back from the Beneficiary mapper as null and stay in the list.
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Beneficiary> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(BENEFICIARY_MAPPER.parse(jp));
				}
				instance.setBeneficiaires(collection);
			} else {
				instance.setBeneficiaires(new ArrayList<>());
			}
		}
	}

	@Override
	public void serialize(ObradexInvoice o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		g.writeNumberField("invoiceNumber", o.getInvoiceNumber());
		// Written as the float held, so the server gets the narrowed value, or 0 when no amount
		// was read.
		g.writeNumberField("amount", o.getAmount());
		if (o.getCurrency() != null) { g.writeStringField("currency", o.getCurrency()); }
		if (o.getIcdCode() != null) { g.writeStringField("icdCode", o.getIcdCode()); }
		if (o.getIcdLabel() != null) { g.writeStringField("icdLabel", o.getIcdLabel()); }
		if (o.getCodePays() != null) { g.writeStringField("codePays", o.getCodePays()); }
		if (o.getComment() != null) { g.writeStringField("comment", o.getComment()); }
		if (o.getBeneficiaires() != null) {
			g.writeFieldName("beneficiaires");
			g.writeStartArray();
			// Null beneficiaries are dropped, so the written array can be shorter than the list.
			for (Beneficiary e : o.getBeneficiaires()) {
				if (e != null) {
					BENEFICIARY_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
