/*
 * Maps ObradexThreshold to and from JSON: an amount read from montantSeuil or amount, and a
 * currency code from codeDeviseSeuil. parse loops over the keys through parseField and skips the
 * rest. serialize always writes the amount under montantSeuil.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * LoganSquare mapper for ObradexThreshold (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexThreshold$$JsonObjectMapper extends JsonMapper<ObradexThreshold> {


	@Override
	public ObradexThreshold parse(JsonParser jp) throws IOException {
		ObradexThreshold instance = new ObradexThreshold();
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
	public void parseField(ObradexThreshold instance, String fieldName, JsonParser jp) throws IOException {
		// Either key fills the same field, and the later one wins. The double is cut to float, and
		// null or non-numeric text gives 0.
		if ("montantSeuil".equals(fieldName) || "amount".equals(fieldName)) {
			instance.setMontantSeuil((float) jp.getValueAsDouble());
		} else if ("codeDeviseSeuil".equals(fieldName)) {
			instance.setCodeDeviseSeuil(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(ObradexThreshold o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		g.writeNumberField("montantSeuil", o.getMontantSeuil());
		// Left out when null, unlike the amount, which goes out even as 0.0.
		if (o.getCodeDeviseSeuil() != null) { g.writeStringField("codeDeviseSeuil", o.getCodeDeviseSeuil()); }
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
