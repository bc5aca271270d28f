/*
 * Reads and writes the single obradexId number of an ObradexRequest. parse returns null for
 * anything but a JSON object, sends every key through parseField, and skips nested values under
 * other keys. serialize always writes obradexId, including 0.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * LoganSquare mapper for ObradexRequest (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexRequest$$JsonObjectMapper extends JsonMapper<ObradexRequest> {


	@Override
	public ObradexRequest parse(JsonParser jp) throws IOException {
		ObradexRequest instance = new ObradexRequest();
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
	public void parseField(ObradexRequest instance, String fieldName, JsonParser jp) throws IOException {
		if ("obradexId".equals(fieldName)) {
			// A null or unreadable value yields 0, the same as a missing key.
			instance.setObradexId(jp.getValueAsInt());
		}
	}

	@Override
	public void serialize(ObradexRequest o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		g.writeNumberField("obradexId", o.getObradexId());
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
