/*
 * One shared Gson instance serves all three methods; Gson may be used from several threads at
 * once.
 */
package com.quavoro.deonline.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quavoro.deonline.bean.ResponseEntity;

import java.lang.reflect.Type;

/**
 * JSON to and from the app's models. The server's replies are read into ResponseEntity through a
 * TypeToken subclass, which keeps the payload type.
 */
public class GsonUtils {

	private static final Gson gson = new Gson();

	/**
	 * Reads one reply. An empty, null or malformed reply gives a new ResponseEntity, which reads as
	 * a failure (isOk false, empty info, no data), so the callers' isOk check skips it.
	 */
	public static <T> ResponseEntity<T> ConvertResponseEntity(String json,
			TypeToken<ResponseEntity<T>> token) {
		ResponseEntity<T> entity = null;
		try {
			// Gson gives null for null or empty input instead of throwing, and the null check
			// below turns that into an empty entity.
			entity = gson.fromJson(json, token.getType());
		} catch (JsonParseException e) {
			// Only parse errors are caught; the whole reply text is logged with the error.
			Log.w("GsonUtils", "reply is not a ResponseEntity: " + json, e);
		}
		if (entity == null) {
			entity = new ResponseEntity<T>();
		}
		return entity;
	}

	/**
	 * Reads json as type. Null, empty or malformed json gives null.
	 */
	public static Object parseJson(String json, Type type) {
		try {
			// The caller must cast the result to the type it asked for.
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			Log.w("GsonUtils", "not parsed: " + json, e);
			return null;
		}
	}

	public static String toJSON(Object object) {
		// A null object gives the text "null".
		return gson.toJson(object);
	}
}
