/*
 * Maps the one codeStatut string of an ObradexStatusRequest to and from JSON. parse steps through
 * the object's keys, keeps only codeStatut, and skips nested values under any other key. serialize
 * writes the key only when it is non-null, so a null status with braces requested gives {}.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * LoganSquare mapper for ObradexStatusRequest (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexStatusRequest$$JsonObjectMapper extends JsonMapper<ObradexStatusRequest> {


	@Override
	public ObradexStatusRequest parse(JsonParser jp) throws IOException {
		ObradexStatusRequest instance = new ObradexStatusRequest();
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
	public void parseField(ObradexStatusRequest instance, String fieldName, JsonParser jp) throws IOException {
		if ("codeStatut".equals(fieldName)) {
			// A JSON null gives null. A number is kept as its text, and an object or array gives
			// null.
			instance.setCodeStatut(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(ObradexStatusRequest o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		if (o.getCodeStatut() != null) { g.writeStringField("codeStatut", o.getCodeStatut()); }
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
