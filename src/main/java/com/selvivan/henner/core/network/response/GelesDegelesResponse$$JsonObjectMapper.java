package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import i7.d_2;
import i7.g_2;
import i7.j_2;

import java.io.IOException;
import java.util.ArrayList;

public final class GelesDegelesResponse$$JsonObjectMapper extends JsonMapper<GelesDegelesResponse> {
	
	/**
	 * Elements of donnees have no declared type, so they go through the mapper LoganSquare gives
	 * for Object.
	 */
	private static final JsonMapper<Object> OBJECT_MAPPER = LoganSquare.mapperFor(Object.class);
	
	@Override
	public GelesDegelesResponse parse(g_2 jsonParser) throws IOException {
		GelesDegelesResponse instance = new GelesDegelesResponse();
		if (jsonParser.h() == null) {
			jsonParser.c0();
		}
		// Anything other than an object, such as an array or JSON null, yields null rather than an
		// empty instance.
		if (jsonParser.h() != j_2.START_OBJECT) {
			jsonParser.g0();
			return null;
		}
		// Each field name is passed to parseField. Names it does not match set nothing.
		while (jsonParser.c0() != j_2.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.c0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.g0();
		}
		return instance;
	}

	@Override
	public void parseField(GelesDegelesResponse instance, String fieldName, g_2 jsonParser) throws IOException {
		if ("cleSession".equals(fieldName)) {
			instance.setCleSession(jsonParser.K(null));
		} else if ("codeStatut".equals(fieldName)) {
			instance.setCodeStatut(jsonParser.K(null));
		} else if ("donnees".equals(fieldName)) {
			// Only an array value builds a list. Any other value, JSON null included, stores null
			// and replaces the empty default list.
			if (jsonParser.h() == j_2.START_ARRAY) {
				ArrayList<Object> list = new ArrayList<Object>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
						list.add(OBJECT_MAPPER.parse(jsonParser));
				}
				instance.setDonnees(list);
			} else {
				instance.setDonnees(null);
			}
		} else if ("encrypt".equals(fieldName)) {
			instance.setEncrypt(jsonParser.K(null));
		} else if ("messages".equals(fieldName)) {
			if (jsonParser.h() == j_2.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
					String item = jsonParser.K(null);
					list.add(item);
				}
				// The array is sized to the entries read, so an empty JSON array gives a
				// zero-length array, not null.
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
			instance.setStatut(jsonParser.K(null));
		}
	}

	@Override
	public void serialize(GelesDegelesResponse object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// When false, the fields are written without the surrounding object start and end, so the
		// caller can place them inside its own object.
		if (writeStartAndEnd) {
			jsonGenerator.F();
		}
		// Null fields are left out of the output rather than written as JSON null.
		if (object.getCleSession() != null) {
			jsonGenerator.K("cleSession", object.getCleSession());
		}
		if (object.getCodeStatut() != null) {
			jsonGenerator.K("codeStatut", object.getCodeStatut());
		}
		java.util.List<Object> lslist = object.getDonnees();
		if (lslist != null) {
			jsonGenerator.h("donnees");
			jsonGenerator.E();
			
			for (Object lslistItem : lslist) {
				if (lslistItem != null) {
					// Items are written with writeStartAndEnd false, unlike the typed list mappers
					// in this package, which pass true.
					OBJECT_MAPPER.serialize(lslistItem, jsonGenerator, false);
				}
			}
			jsonGenerator.f();
		}
		if (object.getEncrypt() != null) {
			jsonGenerator.K("encrypt", object.getEncrypt());
		}
		String[] lmessages = object.getMessages();
		if (lmessages != null) {
			jsonGenerator.h("messages");
			jsonGenerator.E();
			for (String lmessagesItem : lmessages) {
				// Null entries are skipped, so the written array can be shorter than the stored
				// one.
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
		if (object.getStatut() != null) {
			jsonGenerator.K("statut", object.getStatut());
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
