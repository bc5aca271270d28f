/*
 * Maps ObradexInitializationQuestion to and from a flat JSON object holding an id, a libelle, a
 * defaultValue flag and a type code. parse loops over the keys and hands each one to parseField.
 * serialize writes the same four keys and leaves out the strings when they are null.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * LoganSquare mapper for ObradexInitializationQuestion (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexInitializationQuestion$$JsonObjectMapper extends JsonMapper<ObradexInitializationQuestion> {


	@Override
	public ObradexInitializationQuestion parse(JsonParser jp) throws IOException {
		ObradexInitializationQuestion instance = new ObradexInitializationQuestion();
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// Returns null for JSON null or any non-object value, after stepping over an array so the
		// caller's parser stays in step.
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
	public void parseField(ObradexInitializationQuestion instance, String fieldName, JsonParser jp) throws IOException {
		if ("id".equals(fieldName)) {
			instance.setId(jp.getValueAsInt());
		} else if ("libelle".equals(fieldName)) {
			instance.setLibelle(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("defaultValue".equals(fieldName)) {
			instance.setDefaultValue(jp.getValueAsBoolean());
		} else if ("type".equals(fieldName)) {
			// The JSON key is "type" but it fills typeCode; the model's getType derives its result
			// from this string.
			instance.setTypeCode(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(ObradexInitializationQuestion o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// id and defaultValue are always written, so a question read without them goes back out as
		// 0 and false.
		g.writeNumberField("id", o.getId());
		if (o.getLibelle() != null) { g.writeStringField("libelle", o.getLibelle()); }
		g.writeBooleanField("defaultValue", o.getDefaultValue());
		if (o.getTypeCode() != null) { g.writeStringField("type", o.getTypeCode()); }
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
