/*
 * Keeps one instance, made on the first getInstance call; the private constructor stops other
 * classes from making more.
 */
package com.talriza.kit.utils.http;

/**
 * The kit's HTTP service, built by KitServices when CONFIG.HTTP_INIT is on.
 */
public class HttpClient {

	public static HttpClient instance = null;

	private HttpClient() {
	}

	/**
	 * Lazily creates the single instance on first call.
	 */
	public static HttpClient getInstance() {
		if (instance == null)
			instance = new HttpClient();
		return instance;
	}
}
