/*
 * Reads and writes a RefundDemandBeneficiary as a JSON object with the string keys "identifiant",
 * "nom" and "prenom". parse walks the object key by key and hands each value to parseField, which
 * sets the matching property. serialize writes back only the properties that are not null.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * LoganSquare mapper for RefundDemandBeneficiary (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class RefundDemandBeneficiary$$JsonObjectMapper extends JsonMapper<RefundDemandBeneficiary> {


	@Override
	public RefundDemandBeneficiary parse(JsonParser jp) throws IOException {
		RefundDemandBeneficiary instance = new RefundDemandBeneficiary();
		// A parser that has not been advanced yet has no current token, so one step is taken to
		// reach the opening brace.
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// Any value other than an object, a JSON null included, is skipped and yields null instead
		// of an empty beneficiary.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			// Moves past the whole value when it is an array or object, so a nested value under an
			// unknown key does not leave the loop inside it; on a scalar it does nothing.
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RefundDemandBeneficiary instance, String fieldName, JsonParser jp) throws IOException {
		if ("identifiant".equals(fieldName)) {
			instance.setIdentifiant(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("nom".equals(fieldName)) {
			instance.setNom(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("prenom".equals(fieldName)) {
			instance.setPrenom(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(RefundDemandBeneficiary o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		if (o.getIdentifiant() != null) { g.writeStringField("identifiant", o.getIdentifiant()); }
		if (o.getNom() != null) { g.writeStringField("nom", o.getNom()); }
		if (o.getPrenom() != null) { g.writeStringField("prenom", o.getPrenom()); }
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
