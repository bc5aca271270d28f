/*
 * Converts an Eclaimings object to and from JSON for LoganSquare, and hands each element of its
 * refundDemands array to the RefundDemand mapper. parse runs a token loop and passes every key to
 * parseField, which fills the list. serialize writes the list back, either as a whole object or,
 * with writeStartAndEnd false, as fields inside an object the caller has already opened.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for Eclaimings (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class Eclaimings$$JsonObjectMapper extends JsonMapper<Eclaimings> {

	/**
	 * Looked up once when this class loads, then shared by every parse and serialize call.
	 */
	private static final JsonMapper<RefundDemand> REFUNDDEMAND_MAPPER = LoganSquare.mapperFor(RefundDemand.class);

	@Override
	public Eclaimings parse(JsonParser jp) throws IOException {
		Eclaimings instance = new Eclaimings();
		// A parser that has not read any token yet is advanced once. A parser already on the
		// object, as when an enclosing mapper calls in, is left where it is.
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// Any value that is not an object gives null, JSON null included. skipChildren moves past
		// a whole array value, so the parser stays in step for the caller.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			// Steps over an object or array value that parseField left unread, such as one under
			// an unknown key. After a list was read the parser sits on END_ARRAY, so this does
			// nothing.
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Eclaimings instance, String fieldName, JsonParser jp) throws IOException {
		if ("refundDemands".equals(fieldName)) {
			// A null or other non-array value gives an empty list, never null. A null array entry
			// makes the RefundDemand mapper return null, and that null is kept in the list.
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RefundDemand> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(REFUNDDEMAND_MAPPER.parse(jp));
				}
				instance.setRefundDemands(collection);
			} else {
				instance.setRefundDemands(new ArrayList<>());
			}
		}
	}

	@Override
	public void serialize(Eclaimings o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// A null list leaves the key out, and parsing the result then keeps the field's starting
		// empty list. Null entries are dropped, so [a, null, b] is written as two objects.
		if (o.getRefundDemands() != null) {
			g.writeFieldName("refundDemands");
			g.writeStartArray();
			for (RefundDemand e : o.getRefundDemands()) {
				if (e != null) {
					REFUNDDEMAND_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
