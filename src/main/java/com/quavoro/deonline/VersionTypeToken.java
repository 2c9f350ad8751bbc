/*
 * Captures ResponseEntity of VersionModel as a full generic type for Gson parsing in
 * VersionCheckCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.VersionModel;
import com.google.gson.reflect.TypeToken;

/**
 * 版本检测TypeToken
 */
class VersionTypeToken extends TypeToken<ResponseEntity<VersionModel>> {

	final VersionCheckCallback callback;

	VersionTypeToken(VersionCheckCallback pCallback) {
		callback = pCallback;
	}
}
