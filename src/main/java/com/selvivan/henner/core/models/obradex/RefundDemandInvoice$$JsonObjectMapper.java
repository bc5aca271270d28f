/*
 * Reads and writes a RefundDemandInvoice, accepting two key names each for amount, currency,
 * country and comment but always writing the first name of each pair. parse moves to the object,
 * loops over its keys and lets parseField set each property, then skips whatever is left of the
 * value. Each entry of the "beneficiaires" array goes through the RefundDemandBeneficiary mapper,
 * which is looked up once and shared by every call.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for RefundDemandInvoice (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class RefundDemandInvoice$$JsonObjectMapper extends JsonMapper<RefundDemandInvoice> {

	/**
	 * Looked up once when the class loads and reused for every beneficiary of every invoice.
	 */
	private static final JsonMapper<RefundDemandBeneficiary> REFUNDDEMANDBENEFICIARY_MAPPER = LoganSquare.mapperFor(RefundDemandBeneficiary.class);

	@Override
	public RefundDemandInvoice parse(JsonParser jp) throws IOException {
		RefundDemandInvoice instance = new RefundDemandInvoice();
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
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RefundDemandInvoice instance, String fieldName, JsonParser jp) throws IOException {
		if ("invoiceNumber".equals(fieldName)) {
			instance.setInvoiceNumber(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("amount".equals(fieldName) || "montant".equals(fieldName)) {
			// Either key sets the amount. Jackson gives 0 for a JSON null or a value it cannot
			// read as a number, and the double is then narrowed, so 19.99 is stored as the nearest
			// float.
			instance.setAmount((float) jp.getValueAsDouble());
		} else if ("codeDevise".equals(fieldName) || "currency".equals(fieldName)) {
			instance.setCodeDevise(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("libellePays".equals(fieldName) || "codePays".equals(fieldName)) {
			instance.setLibellePays(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("commentaire".equals(fieldName) || "comment".equals(fieldName)) {
			instance.setCommentaire(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("beneficiaires".equals(fieldName)) {
			// Any value other than an array, a JSON null included, leaves the invoice with an
			// empty list rather than null.
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RefundDemandBeneficiary> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					// An element that is not an object is added as null, because the beneficiary
					// mapper returns null for it.
					collection.add(REFUNDDEMANDBENEFICIARY_MAPPER.parse(jp));
				}
				instance.setBeneficiaires(collection);
			} else {
				instance.setBeneficiaires(new ArrayList<>());
			}
		}
	}

	@Override
	public void serialize(RefundDemandInvoice o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		if (o.getInvoiceNumber() != null) { g.writeStringField("invoiceNumber", o.getInvoiceNumber()); }
		// Written even when zero, unlike the string fields around it, which are left out when
		// null.
		g.writeNumberField("amount", o.getAmount());
		if (o.getCodeDevise() != null) { g.writeStringField("codeDevise", o.getCodeDevise()); }
		if (o.getLibellePays() != null) { g.writeStringField("libellePays", o.getLibellePays()); }
		if (o.getCommentaire() != null) { g.writeStringField("commentaire", o.getCommentaire()); }
		if (o.getBeneficiaires() != null) {
			g.writeFieldName("beneficiaires");
			g.writeStartArray();
			for (RefundDemandBeneficiary e : o.getBeneficiaires()) {
				// Null beneficiaries are dropped from the output, so a list holding a single null
				// serializes as an empty array.
				if (e != null) {
					REFUNDDEMANDBENEFICIARY_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
