/*
 * Small file helpers: recursive folder size and delete, a human-readable size string, directory
 * creation, a size threshold test and a null-aware existence check. The external storage root is
 * read once when the class loads and kept with a trailing separator.
 */
package com.talriza.kit.utils.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

/**
 * <p>
 * 针对文件的一些简单的操作
 * </p>
 */
public class FileUtil {
	private static String sdCardPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ File.separator;

	/**
	 * Sums the lengths of all files below f, descending into subfolders.
	 */
	public static long getFolderSize(File f) {
		long size = 0;
		File flist[] = f.listFiles();
		// A plain file or an unreadable folder lists nothing and adds nothing.
		if (flist == null) {
			return size;
		}
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFolderSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	public static String getSdCardPath() {
		return sdCardPath;
	}

	public static String formatFileSize(long fileS, String unit) {
		DecimalFormat df = new DecimalFormat("#.00");

		String fileSizeString = unit;

		// Zero or negative sizes return unit unchanged as a fallback label. Otherwise the size is
		// scaled by 1024 per step with two decimals, e.g. 1536 gives 1.50K and 512 gives 512.00B.
		if (fileS > 0) {
			if (fileS < 1024) {
				fileSizeString = df.format((double) fileS) + "B";// b
			} else if (fileS < 1048576) {
				fileSizeString = df.format((double) fileS / 1024) + "K"; // k
			} else if (fileS < 1073741824) {
				fileSizeString = df.format((double) fileS / (1024.00 * 1024))
						+ "M"; // M
			} else {
				fileSizeString = df.format((double) fileS
						/ (1024.00 * 1024 * 1024))
						+ "G"; // G

			}
		}
		return fileSizeString;
	}

	public static String encodeName(String name) {
		return UrlEncodeUtil.encodeUrl(name);
	}

	public static boolean ensureDirectory(File dir, boolean isCreate) {

		Out.info(">>>" + dir.getPath());
		if (dir.exists() && dir.isDirectory())
			return true;
		if (isCreate) {
			// mkdir makes only the last level, so it returns false when a parent is missing.
			return dir.mkdir();
		} else
			return false;
	}

	/**
	 * 查看文件大小，是否大于maxSize
	 * 
	 * @param path
	 *            文件绝对路径
	 * @param maxSize
	 *            设置需大小
	 * @return 返回true就是说这个文件是大于你所设置的这个大小，或者抛出异常
	 *         <p>
	 *         返回false就是说所指文件不大于这个文件大小
	 */
	public static boolean isBigFile(String path, long maxSize) {
		boolean result = true;
		try (FileInputStream fis = new FileInputStream(path)) {
			// For a file stream, available() reports the bytes left unread, here the whole file;
			// any failure, such as a missing file, leaves the result true.
			long size = fis.available();
			Out.warn("isBigFile size:" + size);
			if (size <= maxSize) {
				result = false;
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 删除文件夹.
	 * 
	 * @param dir
	 *            the dir
	 * @return true, if successful
	 */
	public static boolean deleteRecursively(File dir) {
		boolean ret = false;
		// A plain file reports true whatever delete returns; a folder's children are deleted
		// first, and its result is that of the last delete call.
		if (dir.isFile()) {
			dir.delete();
			ret = true;
		}

		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files == null || files.length == 0) {
				dir.delete();
			}
			if (files != null) {
				for (File file : files) {
					deleteRecursively(file);
				}
			}
			ret = dir.delete();
		}
		return ret;
	}

	/**
	 * 文件是否存在.
	 * 
	 * @param file
	 *            the file
	 * @return true, if is file exists
	 */
	public static boolean isFileExists(File file) {
		boolean fileExists = false;
		if (null != file) {
			fileExists = file.exists();
		}
		return fileExists;
	}

}
