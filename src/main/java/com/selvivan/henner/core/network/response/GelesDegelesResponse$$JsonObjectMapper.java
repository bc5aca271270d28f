/*
 * Converts GelesDegelesResponse to and from JSON under LoganSquare's JsonMapper contract, using
 * Jackson's streaming parser and generator. parse checks that the input starts with an object,
 * then walks its fields and passes each one to parseField, which matches the name and calls the
 * matching setter. serialize writes each non-null property back under the same names. Entries of
 * the untyped donnees array go through one shared Object mapper in both directions, and the two
 * string arrays are built up one element at a time.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class GelesDegelesResponse$$JsonObjectMapper extends JsonMapper<GelesDegelesResponse> {
	
	/**
	 * Mapper for plain Object values, looked up once when the class loads and then shared by every
	 * parse and serialize call for the donnees entries.
	 */
	private static final JsonMapper<Object> OBJECT_MAPPER = LoganSquare.mapperFor(Object.class);
	
	@Override
	public GelesDegelesResponse parse(JsonParser jsonParser) throws IOException {
		GelesDegelesResponse instance = new GelesDegelesResponse();
		// A fresh parser has no current token yet, so one step moves it onto the first token; a
		// parser already placed by an enclosing mapper is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any input other than an object, such as a JSON null or an array, gives null;
		// skipChildren moves past an array or object so the caller's parser rests on its closing
		// token.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the field name onto its value, which is where parseField expects the
			// parser to be.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips whatever parseField left open, for example an unknown field whose value is an
			// object, so the next nextToken lands on the following field name; after a scalar or a
			// fully read array it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GelesDegelesResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("cleSession".equals(fieldName)) {
			instance.setCleSession(jsonParser.getValueAsString(null));
		} else if ("codeStatut".equals(fieldName)) {
			instance.setCodeStatut(jsonParser.getValueAsString(null));
		} else if ("donnees".equals(fieldName)) {
			// A non-array value such as JSON null replaces the default empty list with null
			// instead of leaving the default in place.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Object> list = new ArrayList<Object>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						list.add(OBJECT_MAPPER.parse(jsonParser));
				}
				instance.setDonnees(list);
			} else {
				instance.setDonnees(null);
			}
		} else if ("encrypt".equals(fieldName)) {
			instance.setEncrypt(jsonParser.getValueAsString(null));
		} else if ("messages".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				// The loop stops on the array's closing token, so the skipChildren in parse finds
				// nothing left to skip for this field.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item = jsonParser.getValueAsString(null);
					list.add(item);
				}
				instance.setMessages((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessages(null);
			}
		} else if ("messagesTechniques".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item = jsonParser.getValueAsString(null);
					list.add(item);
				}
				instance.setMessagesTechniques((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessagesTechniques(null);
			}
		} else if ("statut".equals(fieldName)) {
			instance.setStatut(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(GelesDegelesResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getCleSession() != null) {
			jsonGenerator.writeStringField("cleSession", object.getCleSession());
		}
		if (object.getCodeStatut() != null) {
			jsonGenerator.writeStringField("codeStatut", object.getCodeStatut());
		}
		// A null list leaves the field out, but a response whose default empty list was never
		// replaced writes "donnees": [].
		java.util.List<Object> lslist = object.getDonnees();
		if (lslist != null) {
			jsonGenerator.writeFieldName("donnees");
			jsonGenerator.writeStartArray();
			
			for (Object lslistItem : lslist) {
				// Null entries are dropped, so a list holding "a", null and "b" is written as a
				// two-element array.
				if (lslistItem != null) {
					OBJECT_MAPPER.serialize(lslistItem, jsonGenerator, false);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getEncrypt() != null) {
			jsonGenerator.writeStringField("encrypt", object.getEncrypt());
		}
		String[] lmessages = object.getMessages();
		if (lmessages != null) {
			jsonGenerator.writeFieldName("messages");
			jsonGenerator.writeStartArray();
			// Null elements are skipped here too, so a written array can be shorter than the
			// stored one.
			for (String lmessagesItem : lmessages) {
				if (lmessagesItem != null) {
					jsonGenerator.writeString(lmessagesItem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		String[] lmessagesTechniques = object.getMessagesTechniques();
		if (lmessagesTechniques != null) {
			jsonGenerator.writeFieldName("messagesTechniques");
			jsonGenerator.writeStartArray();
			for (String lmessagesTechniquesItem : lmessagesTechniques) {
				if (lmessagesTechniquesItem != null) {
					jsonGenerator.writeString(lmessagesTechniquesItem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getStatut() != null) {
			jsonGenerator.writeStringField("statut", object.getStatut());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
