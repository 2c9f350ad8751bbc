/*
 * Builds request URLs from a WebRequest. buildGetUrl appends the param map as a query string.
 * buildPathUrl appends the method and then each param_list item as a path segment.
 */
package com.talriza.kit.utils.http;

import android.text.TextUtils;

import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.List;

public class UrlBuilder {
	/**
	 * 网络URL拼接,GET请求
	 * 
	 * @param request
	 *            WebRequest
	 * @return 拼接参数后的URL
	 */
	public static String buildGetUrl(WebRequest request) {
		String url = request.getUrl();
		String args = "";
		// HashMap iteration makes the order of parameters unspecified; when the encoded value is
		// empty, the raw value is used instead.
		for (String key : request.getParam().keySet()) {
			String value = request.getParam().get(key);
			String encode = UrlEncodeUtil.encodeUrl(value);

			if (UrlEncodeUtil.isNotEmpty(encode)) {
				value = encode;
			}

			args += key + "=" + value + "&";
		}
		// With no params, args stays empty and the URL is returned unchanged.
		if (!UrlEncodeUtil.isNotEmpty(args)) {
			return url;
		}

		// 去掉末尾的 "&"
		if (args.length() > 0)
			args = args.substring(0, args.length() - 1);

		// For example, "/a?x=1" with {k=v} gives "/a?x=1&k=v", while "/a" gives "/a?k=v".
		if (hasQueryString(url)) {
			url = url + "&" + args;
		} else {
			url = url + "?" + args;
		}
		return url;
	}

	public static boolean hasQueryString(String url) {
		return url.contains("?");
	}

	public static String buildPathUrl(WebRequest request) {
		String url = request.getUrl();
		String method = request.getMethod();
		List<String> params = request.getParam_list();
		// For example, url "/api" with method "get" and list ["1","b"] gives "/api/get/1/b", each
		// segment URI-encoded.
		if (!TextUtils.isEmpty(method)) {
			String encodedMethod = UrlEncodeUtil.encodeUri(method);
			url += "/" + encodedMethod;
		}

		if (params != null && params.size() > 0) {
			for (String str : params) {
				String encode = UrlEncodeUtil.encodeUri(str);
				if (UrlEncodeUtil.isNotEmpty(encode)) {
					str = encode;
				}
				url += "/" + str;
			}
		}
		Out.debug("httpUtils", "url=" + url);
		return url;
	}
}
