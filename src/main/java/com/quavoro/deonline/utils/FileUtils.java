/*
 * Every path except those given to deletfileall and deleteDir is relative to SDPATH, which is
 * fixed from external storage when the class loads. SDPATH is public and not final, so changing it
 * moves every later path.
 */
package com.quavoro.deonline.utils;

import android.os.Environment;

import com.talriza.kit.utils.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * The folder where pictures taken or picked are kept compressed before they are sent.
 */
public class FileUtils {

	/** The pictures' folder, ending with a separator so that a file name can be appended. */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

	/** Makes SDPATH + dirName with any missing parents. */
	public static void createSDDir(String dirName) throws IOException {
		// An existing folder is accepted; a path that is a file, or that mkdirs cannot make,
		// throws IOException.
		File dir = new File(SDPATH + dirName);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
	}

	public static boolean isFileExist(String fileName) {
		// True for a file or a folder of that name.
		return new File(SDPATH + fileName).exists();
	}

	/** Deletes everything inside the folder at path; the folder itself stays. */
	public static void deletfileall(String path) {
		// listFiles gives null when path is no folder or cannot be read, and then nothing is
		// deleted.
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				FileUtil.deleteRecursively(file);
			}
		}
	}

	/** Deletes the folder at path with all it holds. */
	public static void deleteDir(String path) {
		FileUtil.deleteRecursively(new File(path));
	}
}
