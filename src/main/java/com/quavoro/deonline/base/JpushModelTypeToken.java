/*
 * Captures JpushModel as a Gson Type for parsing push extras; the activity field is only stored.
 */
package com.quavoro.deonline.base;

import com.quavoro.deonline.bean.JpushModel;
import com.google.gson.reflect.TypeToken;

class JpushModelTypeToken extends TypeToken<JpushModel> {
	final BaseActivity activity;

	JpushModelTypeToken(BaseActivity baseActivity) {
		super();
		activity = baseActivity;
	}
}
