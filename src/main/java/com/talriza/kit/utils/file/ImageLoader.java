/*
 * Singleton holding image-loading state: a string-keyed cache of soft bitmap references,
 * string-keyed downloading flags, and two int-keyed listener tables. All of these are public and
 * start empty when getInstance first creates the instance. One fixed thread pool is shared at
 * class level.
 */
package com.talriza.kit.utils.file;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.talriza.kit.KitConfig;
import com.talriza.kit.KitServices;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载类。带缓存功能
 * 
 */
public class ImageLoader {

	/**
	 * Read once at class load; a missing or non-numeric THREAD_COUNT fails class initialization,
	 * and then no ImageLoader can be used.
	 */
	static final int threadCount = Integer.parseInt(KitServices.getInstance().config
			.getValue(KitConfig.CONFIG.THREAD_COUNT).toString());

	private static ExecutorService threadPool = Executors.newFixedThreadPool(threadCount);

	public static ImageLoader instance = null;

	/**
	 * The garbage collector may clear soft references under memory pressure, so a cached entry can
	 * return a null Bitmap.
	 */
	public HashMap<String, SoftReference<Bitmap>> bitmapCache;// 软引用图片缓存

	public SparseArray<ImageContextDownloadListener> contextDownloadListeners;// 下载监听事件

	public SparseArray<ImageRequestDownloadListener> requestDownloadListeners;

	public HashMap<String, Boolean> downloadingState;// url

	public FileType fileType = FileType.Normal;

	/**
	 * 实例化所有属性
	 */
	private ImageLoader() {
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

		contextDownloadListeners = new SparseArray<ImageContextDownloadListener>();

		requestDownloadListeners = new SparseArray<ImageRequestDownloadListener>();

		downloadingState = new HashMap<String, Boolean>();

	}

	public static ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

}
