/*
 * Wraps one shared Jackson ObjectMapper for converting between JSON text and Java objects. The
 * static block turns off failing on unknown properties, so extra fields in incoming JSON don't
 * break a parse. Every method catches any exception, prints its stack trace and returns null
 * instead of throwing, so callers must check for null.
 */
package com.privaria.utils;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public final class VeeObjectMapper {

	private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

	static {
		// ignore the unknown properties
		OBJECT_MAPPER.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
	}

	public static <T> T parseJson(String jsonString, Class<T> valueType) {
		T result = null;
		try {
			result = OBJECT_MAPPER.readValue(jsonString, valueType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Returns null on any parse failure.
	 */
	public static <T> T parseJson(String value, TypeReference<?> toValueTypeRef) {

		// T is inferred at the call site and not checked against toValueTypeRef, so a mismatch
		// surfaces as ClassCastException in the caller.
		T result = null;
		try {
			result = OBJECT_MAPPER.readValue(value, toValueTypeRef);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	public static <T> String convertToJson(T user) {
		String json = null;
		try {
			json = OBJECT_MAPPER.writeValueAsString(user);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return json;
	}

	/**
	 * Serializes to a string first, then reparses it with org.json; a failure in either step
	 * returns null.
	 */
	public static <T> JSONObject convertToJsonObj(T user) {
		JSONObject returnJsonObj = null;
		String json = null;
		try {
			json = OBJECT_MAPPER.writeValueAsString(user);
			returnJsonObj = new JSONObject(json);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return returnJsonObj;
	}
}
