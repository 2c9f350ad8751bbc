/*
 * Parses JSON into the given type with a new Gson; returns null when UrlEncodeUtil.isNotEmpty
 * rejects the text or the type is null.
 */
package com.talriza.kit.json;

import com.google.gson.Gson;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.lang.reflect.Type;

/**
 * 
 * Json简单操作类
 * 
 */
public class JsonHelper {

	public static <T> T fromJson(String jsonStr, Type type) {
		if (UrlEncodeUtil.isNotEmpty(jsonStr) && null != type) {
			Gson gson = new Gson();
			return gson.fromJson(jsonStr, type);
		}
		return null;
	}
}
