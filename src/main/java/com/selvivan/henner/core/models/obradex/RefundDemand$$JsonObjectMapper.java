/*
 * Converts one RefundDemand to and from JSON. dateCreation passes through StringFromDateConverter
 * and each entry of factures through the RefundDemandInvoice mapper. The Eclaimings mapper asks
 * LoganSquare for the RefundDemand mapper for each element of refundDemands. parse walks the keys
 * via parseField and skips nested values it does not read. serialize writes every field in a fixed
 * order: the booleans and numbers always, the strings only when set.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import converters.StringFromDateConverter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for RefundDemand (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class RefundDemand$$JsonObjectMapper extends JsonMapper<RefundDemand> {

	/**
	 * Shared by every call; the same converter instance reads and writes dateCreation.
	 */
	private static final StringFromDateConverter DATE_CONVERTER = new StringFromDateConverter();
	private static final JsonMapper<RefundDemandInvoice> REFUNDDEMANDINVOICE_MAPPER = LoganSquare.mapperFor(RefundDemandInvoice.class);

	@Override
	public RefundDemand parse(JsonParser jp) throws IOException {
		RefundDemand instance = new RefundDemand();
		// Advanced only when nothing has been read yet. When called for an array element, the
		// parser already sits on the element's first token.
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// A null element of an array ends here as null, and the calling loop stores that null.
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
	public void parseField(RefundDemand instance, String fieldName, JsonParser jp) throws IOException {
		// Both keys fill id, and the later one wins; the mapper writes it back only as "id".
		// Numeric text such as "42" is read as 42, and null gives 0.
		if ("id".equals(fieldName) || "obradexId".equals(fieldName)) {
			instance.setId(jp.getValueAsInt());
		} else if ("reference".equals(fieldName)) {
			instance.setReference(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("nomDemande".equals(fieldName)) {
			instance.setNomDemande(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("dateCreation".equals(fieldName)) {
			instance.setDateCreation(DATE_CONVERTER.parse(jp));
		} else if ("beneficiaryId".equals(fieldName)) {
			// beneficiaryId is kept as a string, so a number such as 15 is stored as "15".
			instance.setBeneficiaryId(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("codeStatut".equals(fieldName)) {
			instance.setCodeStatut(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("libelleStatut".equals(fieldName)) {
			instance.setLibelleStatut(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("urgent".equals(fieldName)) {
			// Each flag reads as false when null or missing and true for JSON true; Jackson also
			// treats a nonzero integer as true.
			instance.setUrgent(jp.getValueAsBoolean());
		} else if ("cancellable".equals(fieldName)) {
			instance.setCancellable(jp.getValueAsBoolean());
		} else if ("deletable".equals(fieldName)) {
			instance.setDeletable(jp.getValueAsBoolean());
		} else if ("editable".equals(fieldName)) {
			instance.setEditable(jp.getValueAsBoolean());
		} else if ("closed".equals(fieldName)) {
			instance.setClosed(jp.getValueAsBoolean());
		} else if ("missingDocument".equals(fieldName)) {
			instance.setMissingDocument(jp.getValueAsBoolean());
		} else if ("eligibleForReform".equals(fieldName)) {
			instance.setEligibleForReform(jp.getValueAsBoolean());
		} else if ("totalAmountFlatFee".equals(fieldName)) {
			instance.setTotalAmountFlatFee(jp.getValueAsBoolean());
		} else if ("codeDevise".equals(fieldName)) {
			instance.setCodeDevise(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("montantTotal".equals(fieldName)) {
			// Cast from double, so a total like 100.1 is kept as the nearest float; null gives 0.
			instance.setMontantTotal((float) jp.getValueAsDouble());
		} else if ("factures".equals(fieldName)) {
			// A null or non-array factures gives an empty list. Null entries stay in the list as
			// null.
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RefundDemandInvoice> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(REFUNDDEMANDINVOICE_MAPPER.parse(jp));
				}
				instance.setFactures(collection);
			} else {
				instance.setFactures(new ArrayList<>());
			}
		}
	}

	@Override
	public void serialize(RefundDemand o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// Always written, as 0 when none was read, and only under the key id, never obradexId.
		g.writeNumberField("id", o.getId());
		if (o.getReference() != null) { g.writeStringField("reference", o.getReference()); }
		if (o.getNomDemande() != null) { g.writeStringField("nomDemande", o.getNomDemande()); }
		// There is no null check here, unlike the string fields; what a null date produces is up
		// to the converter.
		DATE_CONVERTER.serialize(o.getDateCreation(), "dateCreation", true, g);
		if (o.getBeneficiaryId() != null) { g.writeStringField("beneficiaryId", o.getBeneficiaryId()); }
		if (o.getCodeStatut() != null) { g.writeStringField("codeStatut", o.getCodeStatut()); }
		if (o.getLibelleStatut() != null) { g.writeStringField("libelleStatut", o.getLibelleStatut()); }
		// The eight flags are always written, so a flag absent from the input goes out as false.
		g.writeBooleanField("urgent", o.isUrgent());
		g.writeBooleanField("cancellable", o.isCancellable());
		g.writeBooleanField("deletable", o.isDeletable());
		g.writeBooleanField("editable", o.isEditable());
		g.writeBooleanField("closed", o.isClosed());
		g.writeBooleanField("missingDocument", o.isMissingDocument());
		g.writeBooleanField("eligibleForReform", o.isEligibleForReform());
		g.writeBooleanField("totalAmountFlatFee", o.isTotalAmountFlatFee());
		if (o.getCodeDevise() != null) { g.writeStringField("codeDevise", o.getCodeDevise()); }
		// Always written, as 0.0 when no total was read.
		g.writeNumberField("montantTotal", o.getMontantTotal());
		if (o.getFactures() != null) {
			g.writeFieldName("factures");
			g.writeStartArray();
			for (RefundDemandInvoice e : o.getFactures()) {
				// Null invoices are skipped, so the output array may have fewer entries than the
				// list.
				if (e != null) {
					REFUNDDEMANDINVOICE_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
