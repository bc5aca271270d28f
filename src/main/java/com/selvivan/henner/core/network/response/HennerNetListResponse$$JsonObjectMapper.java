package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import i7.d_2;
import i7.g_2;
import i7.j_2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Mapper for HennerNetListResponse. Each element of donnees is handled by the mapper resolved for
 * objectType.
 */
public final class HennerNetListResponse$$JsonObjectMapper<T> extends JsonMapper<HennerNetListResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public HennerNetListResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // Registered under type before objectType is looked up, so a lookup that reaches this type
	    // again reuses this mapper.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	/**
	 * One converter shared by all parses. statut is read and written through it rather than as a
	 * plain string.
	 */
	protected static final ResponseStatus.ResponseStatusConverter RESPONSE_STATUS_CONVERTER = new ResponseStatus.ResponseStatusConverter();
	
	@Override
	public HennerNetListResponse<T> parse(g_2 jsonParser) throws IOException {
		HennerNetListResponse<T> instance = new HennerNetListResponse<T>();
		if (jsonParser.h() == null) {
			jsonParser.c0();
		}
		if (jsonParser.h() != j_2.START_OBJECT) {
			jsonParser.g0();
			return null;
		}
		while (jsonParser.c0() != j_2.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.c0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.g0();
		}
		return instance;
	}

	@Override
	public void parseField(HennerNetListResponse<T> instance, String fieldName, g_2 jsonParser) throws IOException {
		// setCodeStatut and the other setters are package-private, so this mapper has to stay in
		// the same package as the response class.
		if ("codeStatut".equals(fieldName)) {
			instance.setCodeStatut(jsonParser.C());
		} else if ("donnees".equals(fieldName)) {
			// Only an array value builds the list. Any other value, JSON null included, stores
			// null.
			if (jsonParser.h() == j_2.START_ARRAY) {
				ArrayList<T> list = new ArrayList<T>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
						list.add(classJsonMapper.parse(jsonParser));
				}
				instance.setDonnees(list);
			} else {
				instance.setDonnees(null);
			}
		} else if ("messages".equals(fieldName)) {
			if (jsonParser.h() == j_2.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
					String item = jsonParser.K(null);
					list.add(item);
				}
				instance.setMessages((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessages(null);
			}
		} else if ("messagesTechniques".equals(fieldName)) {
			if (jsonParser.h() == j_2.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
					String item = jsonParser.K(null);
					list.add(item);
				}
				instance.setMessagesTechniques((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessagesTechniques(null);
			}
		} else if ("statut".equals(fieldName)) {
			instance.setStatut(RESPONSE_STATUS_CONVERTER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(HennerNetListResponse<T> object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.F();
		}
		// codeStatut is always written, since an int cannot be null. An object parsed without it
		// writes 0.
		jsonGenerator.x("codeStatut", object.getCodeStatut());
		java.util.List<T> lslist = object.getDonnees();
		if (lslist != null) {
			jsonGenerator.h("donnees");
			jsonGenerator.E();
			for (T lslistItem : lslist) {
				// Null elements are skipped, so the written array can be shorter than the list.
				if (lslistItem != null) {
					classJsonMapper.serialize(lslistItem, jsonGenerator, true);
				}
			}
			jsonGenerator.f();
		}
		// getMessages returns a copy, so this loop never touches the stored array.
		String[] lmessages = object.getMessages();
		if (lmessages != null) {
			jsonGenerator.h("messages");
			jsonGenerator.E();
			for (String lmessagesItem : lmessages) {
				if (lmessagesItem != null) {
					jsonGenerator.I(lmessagesItem);
				}
			}
			jsonGenerator.f();
		}
		String[] lmessagesTechniques = object.getMessagesTechniques();
		if (lmessagesTechniques != null) {
			jsonGenerator.h("messagesTechniques");
			jsonGenerator.E();
			for (String lmessagesTechniquesItem : lmessagesTechniques) {
				if (lmessagesTechniquesItem != null) {
					jsonGenerator.I(lmessagesTechniquesItem);
				}
			}
			jsonGenerator.f();
		}
		// statut is handed to the converter even when null. What gets written then is up to the
		// converter.
		RESPONSE_STATUS_CONVERTER.serialize(object.getStatut(), "statut", true, jsonGenerator);
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
