/*
 * Loads an image from external storage into a Bitmap, returning null whenever storage is not
 * mounted, the folder can't be had or the file is missing; a one-megabyte size check sits
 * alongside.
 */
package com.talriza.kit.utils.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talriza.kit.exception.SDCardNotFoundException;

import java.io.File;

public class BitmapUtil {

    /**
     * 获取本地图片
     * 
     * @param file
     *            图片文件
     * @return the bitmap
     */
    public static Bitmap loadBitmap(File file) {
        Bitmap bitmap = null;
        // A null or missing file yields null before any storage checks.
        if (null == file || !file.exists()) {
            return bitmap;
        }
        String path = file.getParent();
        String fileName = file.getName();
        Out.info("path:" + path + "," + "name:" + fileName);
        bitmap = loadBitmap(path, fileName);
        return bitmap;
    }

    public static Bitmap loadBitmap(String path, String fileName) {
        Bitmap localBitmap = null;
        if (SystemInfoUtil.isSdCardMounted()) {
            try {
                String baseFilePath = SystemInfoUtil.getSdCardPath();
                // A null storage path ends the lookup with null; a thrown exception is only
                // printed and the load goes on.
                if (null == baseFilePath) {
                    return localBitmap;
                }
            } catch (SDCardNotFoundException e) {
                e.printStackTrace();
            }
            File destDir = new File(path);
            Out.info(path);
            // With create set to true, a missing folder is made (one level only) before the file
            // is looked for; if that fails, null is returned.
            if (!FileUtil.ensureDirectory(destDir, true))
                return localBitmap;
            File targetFile = new File(destDir.getPath() + "/" + fileName);
            Out.info("getBitmap", "file:" + targetFile.getPath());
            if (targetFile.exists()) {

                Out.debug("Get Bmp....from SDCard ", " length is " + targetFile.length());

                localBitmap = BitmapFactory.decodeFile(targetFile.getPath());
            }
        }
        return localBitmap;
    }

    /**
     * 判断本分文本是否大于1024*1024
     * 
     * @param path
     *            文件所在路径
     * @return true则是大文件
     */
    public static boolean isLargeFile(String path) {
        return FileUtil.isBigFile(path, 1024 * 1024);
    }
}
