/*
 * Reads and writes an ObradexAffiliateUpdateRequest as a JSON object with the string keys "email",
 * "phone" and "reference". parse moves to the object, passes each key to parseField and skips any
 * nested value afterwards, so keys other than these three are ignored.
 */
package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * LoganSquare mapper for ObradexAffiliateUpdateRequest (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexAffiliateUpdateRequest$$JsonObjectMapper extends JsonMapper<ObradexAffiliateUpdateRequest> {


	@Override
	public ObradexAffiliateUpdateRequest parse(JsonParser jp) throws IOException {
		ObradexAffiliateUpdateRequest instance = new ObradexAffiliateUpdateRequest();
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// A body that is not an object, a JSON null included, gives null rather than an empty
		// request.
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
	public void parseField(ObradexAffiliateUpdateRequest instance, String fieldName, JsonParser jp) throws IOException {
		if ("email".equals(fieldName)) {
			// A JSON null clears the field; a number or boolean is kept as the text that
			// getValueAsString returns for it.
			instance.setEmail(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("phone".equals(fieldName)) {
			instance.setPhone(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("reference".equals(fieldName)) {
			instance.setReference(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(ObradexAffiliateUpdateRequest o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// Null fields are left out, so a request holding only an email sends a single key.
		if (o.getEmail() != null) { g.writeStringField("email", o.getEmail()); }
		if (o.getPhone() != null) { g.writeStringField("phone", o.getPhone()); }
		if (o.getReference() != null) { g.writeStringField("reference", o.getReference()); }
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
