/*
 * Four public maps keyed by string, with no size limit of their own.
 */
package com.talriza.kit.utils.file;

import android.graphics.Bitmap;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 内存缓存: bitmaps, files and urls by key, and running tasks; clearing the cache empties them.
 */
public class CacheStore {
	/**
	 * A soft reference's bitmap can be reclaimed under memory pressure, so a found entry may hold
	 * null.
	 */
	public HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
	public HashMap<String, File> fileCache = new HashMap<String, File>();
	public HashMap<String, String> urlCache = new HashMap<String, String>();
	public HashMap<String, Object> taskCache = new HashMap<String, Object>();
}
