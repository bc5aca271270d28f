/*
 * Converts a CreateObradexResponse to and from JSON. parseField accepts "obradexId" or "id" for
 * the id and reads both the "invoices" and "facturesOriginales" arrays through the shared invoice
 * mapper. It reads the threshold through the ObradexThreshold mapper and the total and status as
 * scalars. serialize writes the id under "obradexId" and reads the original invoices through their
 * getter, so it sees the fallback that the getter applies.
 */
package com.selvivan.henner.core.models.obradex.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import com.selvivan.henner.core.models.obradex.ObradexThreshold;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for CreateObradexResponse (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class CreateObradexResponse$$JsonObjectMapper extends JsonMapper<CreateObradexResponse> {

	private static final JsonMapper<ObradexInvoice> OBRADEXINVOICE_MAPPER = LoganSquare.mapperFor(ObradexInvoice.class);
	private static final JsonMapper<ObradexThreshold> OBRADEXTHRESHOLD_MAPPER = LoganSquare.mapperFor(ObradexThreshold.class);

	@Override
	public CreateObradexResponse parse(JsonParser jp) throws IOException {
		CreateObradexResponse instance = new CreateObradexResponse();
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
	public void parseField(CreateObradexResponse instance, String fieldName, JsonParser jp) throws IOException {
		// The two keys name the same field; if both appear the later one wins, and a null or
		// non-numeric value becomes 0.
		if ("obradexId".equals(fieldName) || "id".equals(fieldName)) {
			instance.setId(jp.getValueAsInt());
		} else if ("reference".equals(fieldName)) {
			instance.setReference(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("invoices".equals(fieldName)) {
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ObradexInvoice> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(OBRADEXINVOICE_MAPPER.parse(jp));
				}
				instance.setInvoices(collection);
			} else {
				instance.setInvoices(new ArrayList<>());
			}
		} else if ("facturesOriginales".equals(fieldName)) {
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ObradexInvoice> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(OBRADEXINVOICE_MAPPER.parse(jp));
				}
				instance.setFacturesOriginales(collection);
			} else {
				// A non-array value, null included, still sets an empty list, so
				// getFacturesOriginales then returns that empty list and no longer falls back to
				// the invoices.
				instance.setFacturesOriginales(new ArrayList<>());
			}
		} else if ("threshold".equals(fieldName)) {
			// Parsed by the ObradexThreshold mapper from the value's first token, and what it
			// returns is stored as is.
			instance.setThreshold(OBRADEXTHRESHOLD_MAPPER.parse(jp));
		} else if ("montantTotal".equals(fieldName)) {
			// Read as a double and narrowed to float; a JSON null gives 0.
			instance.setMontantTotal((float) jp.getValueAsDouble());
		} else if ("codeStatut".equals(fieldName)) {
			instance.setCodeStatut(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(CreateObradexResponse o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		g.writeNumberField("obradexId", o.getId());
		if (o.getReference() != null) { g.writeStringField("reference", o.getReference()); }
		if (o.getInvoices() != null) {
			g.writeFieldName("invoices");
			g.writeStartArray();
			for (ObradexInvoice e : o.getInvoices()) {
				if (e != null) {
					OBRADEXINVOICE_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		// getFacturesOriginales falls back to the invoices, so this check passes whenever invoices
		// is not null. A reply parsed without "facturesOriginales" is therefore written with the
		// same invoices under both keys, and parsing that output sets the field to its own list.
		if (o.getFacturesOriginales() != null) {
			g.writeFieldName("facturesOriginales");
			g.writeStartArray();
			for (ObradexInvoice e : o.getFacturesOriginales()) {
				if (e != null) {
					OBRADEXINVOICE_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (o.getThreshold() != null) {
			g.writeFieldName("threshold");
			OBRADEXTHRESHOLD_MAPPER.serialize(o.getThreshold(), g, true);
		}
		// Always written, and 0 when no total was received.
		g.writeNumberField("montantTotal", o.getMontantTotal());
		if (o.getCodeStatut() != null) { g.writeStringField("codeStatut", o.getCodeStatut()); }
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
