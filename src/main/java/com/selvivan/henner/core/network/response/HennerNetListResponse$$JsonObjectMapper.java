/*
 * Maps a HennerNetListResponse with type parameter T to and from JSON. It handles an integer code,
 * a status that passes through ResponseStatusConverter, two string arrays and a donnees array
 * whose elements go through the mapper for T. The constructor registers this instance in the
 * shared table before fetching the mapper for T. parse walks the object's fields through
 * parseField, and serialize writes the fields back under the same names, the code and status
 * through their own writers.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class HennerNetListResponse$$JsonObjectMapper<T> extends JsonMapper<HennerNetListResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public HennerNetListResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // Registering first lets a nested lookup for this same parameterized type reuse this
	    // instance while the mapper for T is being resolved.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	/**
	 * One converter instance for the statut field, used both when reading and when writing.
	 */
	protected static final ResponseStatus.ResponseStatusConverter RESPONSE_STATUS_CONVERTER = new ResponseStatus.ResponseStatusConverter();
	
	@Override
	public HennerNetListResponse<T> parse(JsonParser jsonParser) throws IOException {
		HennerNetListResponse<T> instance = new HennerNetListResponse<T>();
		// A parser with no current token is moved onto its first one; a parser already positioned
		// is left alone.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input gives null, after skipping its children so the caller's parser rests on
		// the closing token.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested value that parseField did not read, so the next nextToken reaches
			// the following field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(HennerNetListResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("codeStatut".equals(fieldName)) {
			// getValueAsInt gives 0 when the value cannot be read as a number, such as JSON null,
			// and a response with no codeStatut field also keeps the int at 0.
			instance.setCodeStatut(jsonParser.getValueAsInt());
		} else if ("donnees".equals(fieldName)) {
			// An empty array gives an empty list, while JSON null or any other non-array value
			// sets donnees to null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<T> list = new ArrayList<T>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						// Each element is parsed by the mapper for T, starting on that element's
						// first token.
						list.add(classJsonMapper.parse(jsonParser));
				}
				instance.setDonnees(list);
			} else {
				instance.setDonnees(null);
			}
		} else if ("messages".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A JSON null element becomes a null entry, so ["a", null] gives an array of
					// length 2.
					String item = jsonParser.getValueAsString(null);
					list.add(item);
				}
				// The sized target array receives the collected strings in order.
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
			// The converter reads the status from the parser's current token, which is the field's
			// value.
			instance.setStatut(RESPONSE_STATUS_CONVERTER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(HennerNetListResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Written on every call because the field is a primitive int, so a response parsed without
		// the field writes "codeStatut": 0.
		jsonGenerator.writeNumberField("codeStatut", object.getCodeStatut());
		java.util.List<T> lslist = object.getDonnees();
		if (lslist != null) {
			jsonGenerator.writeFieldName("donnees");
			jsonGenerator.writeStartArray();
			for (T lslistItem : lslist) {
				if (lslistItem != null) {
					// Null entries are skipped and each remaining element is written with its own
					// braces.
					classJsonMapper.serialize(lslistItem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		String[] lmessages = object.getMessages();
		if (lmessages != null) {
			jsonGenerator.writeFieldName("messages");
			jsonGenerator.writeStartArray();
			for (String lmessagesItem : lmessages) {
				// Null messages are skipped, so a written array can be shorter than the stored
				// one.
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
		// The field name and true are passed so the converter writes the name along with the
		// value; the status is therefore written through the converter, not by this method.
		RESPONSE_STATUS_CONVERTER.serialize(object.getStatut(), "statut", true, jsonGenerator);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
