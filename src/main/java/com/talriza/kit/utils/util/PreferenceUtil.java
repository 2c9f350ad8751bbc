/*
 * Wraps one private SharedPreferences file, whose name comes from the kit config, for reading and
 * writing string values.
 */
package com.talriza.kit.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriza.kit.KitConfig.CONFIG;
import com.talriza.kit.KitServices;

public class PreferenceUtil {
	public SharedPreferences preferences = null;
	/**
	 * Field initialisers run before the constructor body, so the name is set before
	 * initPreferences uses it.
	 */
	private String prefsName = KitServices.getInstance().config.getValue(CONFIG.DEFAULT_SharedPreferences_NAME).toString();
	Context context = null;

	public PreferenceUtil(Context context) {
		this.context = context;

		initPreferences();

	}

	public String getPreference(String key) {
		// A missing key reads as an empty string.
		return this.preferences.getString(key, "");
	}

	public void initPreferences() {
		this.preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
	}

	public void savePreference(String mapKey, String mapValue) {
		SharedPreferences.Editor editor = this.preferences.edit();
		editor.putString(mapKey, mapValue);
		editor.commit();
	}

}
