/*
 * Keeps one process-wide ResourceManager for ad icon resources. On first use it reads the locally
 * recorded resource version from a file in the ImageCache folder under the storage cache root, and
 * logs it. The version is kept in localVersion as a string. "0" means there was no file or the
 * read failed.
 */
package com.baidu.appx.ad;

import com.baidu.appx.util.Logger;
import com.baidu.appx.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 资源文件管理者，负责管理广告图标素材。
 */
public class ResourceManager {
	
	private static int instanceCount = 0;
	private final String VERSION_FILE_NAME = "ResourceVersion";
	private final String DOWNLOAD_ICON_NAME = "DownloadIcon";
	private final String CLOSE_ICON_NAME = "CloseIcon";
	private final String CORNER_ICON_NAME = "CornerIcon";
	private final String GIF_EXTENSION = ".gif";
	private final String JPG_EXTENSION = ".jpg";
	private final String PNG_EXTENSION = ".png";
	private String localVersion;
	
	/**
	 * Package-private so that only ResourceManagerHolder creates the single instance, which means
	 * the version file is read once, at that moment.
	 */
	ResourceManager() {
		localVersion = readLocalVersion();
		Logger.log("local resouce version:" + localVersion);
	}
	
	/**
	 * The first call loads the holder class, which builds the instance and performs the version
	 * read.
	 */
	public static ResourceManager getInstance() {
		return ResourceManagerHolder.INSTANCE;
	}
	
	
	/**
	 * 读取本地的版本纪录文件
	 */
	private String readLocalVersion() {
		String filePath = getImageCacheDir() 
				+ File.separator + VERSION_FILE_NAME;
		
		String result = "0"; //如果文件不存在，则返回零
		
		try {
			File versionFile = new File(filePath);
			if(versionFile.exists()) {
				InputStream in = new FileInputStream(versionFile);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buff = new byte[1024];
				int len = 0;
				while ((len = in.read(buff)) != -1) {
				    bos.write(buff, 0, len);
				}
				// The whole file content becomes the version, untrimmed and decoded with the
				// platform default charset; any exception is swallowed, so the result stays "0".
				result = bos.toString();
				bos.close();
				in.close();
			}	
		} catch (Exception e) {
		}
		
		return result;
	}
	
	/**
	 * 获取图片缓存文件夹地址
	 * @return 图片缓存文件夹地址
	 */
	private String getImageCacheDir() {
		String baiduCachePathDir = StorageUtils.getCacheRoot();
		// Callers receive null when StorageUtils reports no cache root.
		if(baiduCachePathDir == null) {
			return null;
		}
		
	    return baiduCachePathDir + File.separator + "ImageCache";
	}
	
}
