/*
 * Gson TypeToken subclass that records JpushModel as the target type for JSON parsing.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.JpushModel;
import com.google.gson.reflect.TypeToken;

class JpushModelTypeToken extends TypeToken<JpushModel>
{
	final BrodoctActivity activity;
	JpushModelTypeToken(BrodoctActivity activity)
	{
		this.activity=activity;
	}

}
