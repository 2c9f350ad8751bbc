/*
 * A lazily made single instance holds one value per CONFIG key in an EnumMap, filled with defaults
 * at creation; set replaces a value and the getters read it.
 */
package com.talriza.kit;

import java.util.EnumMap;

/**
 * 框架配置. One instance holds a value for each CONFIG key; the application sets its own before
 * the services that read them are used.
 */
public class KitConfig {

	public enum CONFIG {
		CHARSET_RESPONSE, CHARSET_URL, HTTP_TIME_OUT, ISLOG, HTTP_INIT, FILELODER_INIT, THREAD_COUNT,
		DEFAULT_SharedPreferences_NAME, IMAGE_CACHE
	}

	private static KitConfig instance = null;

	public boolean debugMode = false;

	private EnumMap<CONFIG, Object> values = new EnumMap<CONFIG, Object>(CONFIG.class);

	/**
	 * Every key gets a default here, so getValue returns null only for a key that set was given
	 * null.
	 */
	private KitConfig() {
		values.put(CONFIG.CHARSET_RESPONSE, "UTF-8");
		values.put(CONFIG.CHARSET_URL, "UTF-8");
		values.put(CONFIG.HTTP_TIME_OUT, 30000);
		values.put(CONFIG.ISLOG, false);
		values.put(CONFIG.HTTP_INIT, true);
		values.put(CONFIG.FILELODER_INIT, true);
		values.put(CONFIG.THREAD_COUNT, 3);
		values.put(CONFIG.DEFAULT_SharedPreferences_NAME, "talriza_kit");
		// relative to the SD card path, which ends with a separator
		values.put(CONFIG.IMAGE_CACHE, "talriza/imagecache");
	}

	public static KitConfig getInstance() {
		if (instance == null)
			instance = new KitConfig();
		return instance;
	}

	/**
	 * Any type may be stored; getValue returns it as stored, and callers cast.
	 */
	public void set(CONFIG key, Object value) {
		values.put(key, value);
	}

	public Object getValue(CONFIG key) {
		return values.get(key);
	}

	/**
	 * A value is true when it is Boolean true or the text "true".
	 */
	public boolean getBoolean(CONFIG key) {
		// parseBoolean ignores case, so "TRUE" is true too; null, 1 and other text give false.
		return Boolean.parseBoolean(String.valueOf(values.get(key)));
	}

	public boolean isEnabled(CONFIG key) {
		return getBoolean(key);
	}
}
