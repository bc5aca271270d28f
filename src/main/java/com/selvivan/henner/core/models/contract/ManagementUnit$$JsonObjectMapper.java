/*
 * Converts a ManagementUnit, a name plus a postal address in four string parts, to and from JSON.
 * parse walks the object and parseField sets each known key, taking the name from "name" or
 * "libelle". serialize writes each part with writeStringField only when it is not null, so the
 * output carries no JSON nulls.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * LoganSquare mapper for ManagementUnit (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ManagementUnit$$JsonObjectMapper extends JsonMapper<ManagementUnit> {


	@Override
	public ManagementUnit parse(JsonParser jp) throws IOException {
		ManagementUnit instance = new ManagementUnit();
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// A JSON null or any other non-object value gives a null unit rather than an empty one.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			// Skips the whole value of an unknown key when it is an object or array; scalars need
			// no skipping.
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ManagementUnit instance, String fieldName, JsonParser jp) throws IOException {
		if ("name".equals(fieldName) || "libelle".equals(fieldName)) {
			// A JSON null sets the field to null explicitly, and a number such as 12345 is stored
			// as the string "12345".
			instance.setName(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("addressLine1".equals(fieldName)) {
			instance.setAddressLine1(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("addressLine2".equals(fieldName)) {
			instance.setAddressLine2(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("postalCode".equals(fieldName)) {
			instance.setPostalCode(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("city".equals(fieldName)) {
			instance.setCity(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		}
	}

	@Override
	public void serialize(ManagementUnit o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// The name is written under "name" only, even when it was read from "libelle".
		if (o.getName() != null) { g.writeStringField("name", o.getName()); }
		if (o.getAddressLine1() != null) { g.writeStringField("addressLine1", o.getAddressLine1()); }
		if (o.getAddressLine2() != null) { g.writeStringField("addressLine2", o.getAddressLine2()); }
		if (o.getPostalCode() != null) { g.writeStringField("postalCode", o.getPostalCode()); }
		if (o.getCity() != null) { g.writeStringField("city", o.getCity()); }
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
