/*
 * Converts HospiwayUrlResponse to and from JSON with two string fields, hospiWayUrl and
 * keyHospiWay. parse checks that the input opens with an object, then hands each field to
 * parseField, which matches the name; serialize writes back only the fields that are not null.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HospiwayUrlResponse$$JsonObjectMapper extends JsonMapper<HospiwayUrlResponse> {
	
	@Override
	public HospiwayUrlResponse parse(JsonParser jsonParser) throws IOException {
		HospiwayUrlResponse instance = new HospiwayUrlResponse();
		// Moves a fresh parser onto its first token; a parser that is already positioned is left
		// alone.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, such as JSON null, gives null after its contents are skipped.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips a nested value left unread, such as an unknown field holding an object, so the
			// loop resumes at the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(HospiwayUrlResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("hospiWayUrl".equals(fieldName)) {
			// getValueAsString(null) gives null for a JSON null or for a value that is not a
			// scalar, leaving the URL unset.
			instance.setHospiWayUrl(jsonParser.getValueAsString(null));
		} else if ("keyHospiWay".equals(fieldName)) {
			instance.setKeyHospiWay(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(HospiwayUrlResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null property is left out of the output, not written as null.
		if (object.getHospiWayUrl() != null) {
			jsonGenerator.writeStringField("hospiWayUrl", object.getHospiWayUrl());
		}
		if (object.getKeyHospiWay() != null) {
			jsonGenerator.writeStringField("keyHospiWay", object.getKeyHospiWay());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
