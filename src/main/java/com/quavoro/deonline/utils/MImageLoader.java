/*
 * The disk cache is chosen first and then wrapped, with display defaults, into one configuration.
 * ImageLoader.getInstance() can load images only after init. These settings hold for every image
 * the screens request unless a request passes its own options.
 */
package com.quavoro.deonline.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talriza.kit.KitConfig;
import com.talriza.kit.KitServices;
import com.talriza.kit.utils.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Sets up the universal image loader that the screens' ImageLoader.getInstance() calls use.
 */
public class MImageLoader {

	/**
	 * Called once from MApplication.onCreate: images are kept in memory and on disk (50 MB, in the
	 * kit's image cache folder, which the me tab measures and clears), the newest request first.
	 */
	public static void initImageLoader(Context context) {
		// The folder is the SD card path followed by the kit's IMAGE_CACHE value, so the kit's
		// config must be ready before this runs.
		File cacheDir = new File(FileUtil.getSdCardPath()
				+ KitServices.getInstance().config.getValue(KitConfig.CONFIG.IMAGE_CACHE).toString());
		DiskCache diskCache;
		try {
			// 50 * 1024 * 1024 = 52,428,800 bytes; the cached files are named by MD5 hashes of the
			// image URIs.
			diskCache = new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024);
		} catch (IOException e) {
			// the folder can't hold the size journal: keep the images there without the bound
			diskCache = new UnlimitedDiskCache(cacheDir);
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(diskCache)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build();
		// The library ignores init on a loader that is already set up, so a second call changes
		// nothing.
		ImageLoader.getInstance().init(config);
	}
}
