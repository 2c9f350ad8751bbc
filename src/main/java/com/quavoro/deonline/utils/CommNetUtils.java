/*
 * A lazily made singleton: the first getInstance call creates it, and every later call returns the
 * same object.
 */
package com.quavoro.deonline.utils;

import android.content.Context;

/**
 * The one network helper of the app, handed to every screen by BaseActivity. The screens call
 * nothing on it yet.
 */
public class CommNetUtils {

	private static CommNetUtils instance = null;

	private CommNetUtils() {
	}

	/**
	 * Synchronized, so two threads calling first at once still share one instance; the context is
	 * not used.
	 */
	public static synchronized CommNetUtils getInstance(Context context) {
		if (instance == null) {
			instance = new CommNetUtils();
		}
		return instance;
	}
}
