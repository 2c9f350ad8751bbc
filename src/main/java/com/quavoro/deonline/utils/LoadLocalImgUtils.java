/*
 * Prepares local pictures by decoding a file at a reduced power-of-two sample size, rotating it
 * and rewriting it as JPEG. It also builds timestamped file paths under the imgtmp folder on
 * external storage. createZipPath stores its path in the path field, and the three-argument
 * compressPicture writes there, so that call must come first. Other helpers turn a file or content
 * Uri into a file system path and prepare a camera capture intent aimed at a new file.
 */
package com.quavoro.deonline.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talriza.kit.utils.ui.AlertHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LoadLocalImgUtils {
    /**
     * Empty until createZipPath sets it; while it is empty the three-argument compressPicture only
     * shows a toast and returns its input.
     */
    String path = "";
    Context context;

    public LoadLocalImgUtils(Context context) {
        this.context = context;
    }

    public Bitmap compressBitmap(String filePath) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(
                new FileInputStream(new File(filePath)));
        BitmapFactory.Options opts = new BitmapFactory.Options();

        // First pass reads only the image size, so no pixels are loaded; the file is then opened
        // again for the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, opts);
        bis.close();
        // If the size cannot be read, outWidth and outHeight are -1, the loop stops at once and
        // the second decode runs at full size.
        int scale = 0;
        // Finds the smallest shift that brings both sides to 1024 or less: for 4000x3000, 4000>>1
        // is 2000 and 4000>>2 is 1000, so scale is 2, inSampleSize is 4 and the decode is about
        // 1000x750.
        while ((opts.outWidth >> scale > 1024)
                || (opts.outHeight >> scale > 1024)) {
            scale++;
        }
        BufferedInputStream bis2 = new BufferedInputStream(
                new FileInputStream(new File(filePath)));
        int inSampleSize = (int) Math.pow(2.0D, scale);
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;
        // Returns null when the file is not a decodable image.
        Bitmap mBitmap = BitmapFactory.decodeStream(bis2, null, opts);
        return mBitmap;
    }

    public Bitmap compressPicture(String outputPath, String sourcePath,
                                  Bitmap mBitmap, int angle) {
        File file;
        // An empty outputPath leaves every file untouched and returns the passed bitmap unchanged.
        if (!TextUtils.isEmpty(outputPath)) {
            file = new File(outputPath);
        } else {
            AlertHelper.showToast(context, "地址为空");
            // nowhere to write the picture to
            return mBitmap;
        }
        try {
            // The bitmap argument is replaced by a fresh decode of sourcePath, so its own pixels
            // matter only on the early-return path.
            mBitmap = compressBitmap(sourcePath);
            mBitmap = RotateBitmapByDegree.rotateBitmapByDegree(mBitmap, angle);
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 90 JPEG; an existing file at this path is overwritten.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // I/O failures are only printed, and the bitmap reached so far is returned, so the
            // result alone does not show whether the file was written.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * Same steps as the overload above, but the target is the path field, so createZipPath must
     * have run on this instance first.
     */
    public Bitmap compressPicture(String sourcePath, Bitmap mBitmap, int angle) {
        File file;
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        } else {
            AlertHelper.showToast(context, "地址为空");
            // nowhere to write the picture to
            return mBitmap;
        }
        try {
            mBitmap = compressBitmap(sourcePath);
            mBitmap = RotateBitmapByDegree.rotateBitmapByDegree(mBitmap, angle);
            FileOutputStream fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    public String createPath() {
        // An empty name creates the imgtmp folder itself; mkdir makes only that last level, and
        // nothing is created when storage is not mounted.
        createSDDir("");
        // The name is the 14-digit yyyyMMddHHmmss time, so two calls in the same second return the
        // same path; unlike createZipPath, this does not store it.
        return getSDPath() + getSystemTime() + ".JPEG";
    }


    /**
     * 创建SD卡的Image目录
     */
    public void createSDDir(String dirName) {
        LogUtil.i("@tom", "createSDDir");
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(getSDPath() + dirName);
            if (!dir.exists()) {
                dir.mkdir();
            } else
                LogUtil.i("@tom", "The dir is existed");
        }
    }

    public String createZipPath() {
        createSDDir("");
        path = getSDPath() + getSystemTime() + ".JPEG";
        return path;
    }

    public String getRealPathFromURI(Uri uri) {
        String result = null;
        if (uri == null)
            return result;

        String scheme = uri.getScheme();

        // A Uri without a scheme is treated as a plain file path.
        if (scheme == null)
            result = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = uri.getPath();
        } else if ("content".equals(scheme)) {
            // The _data column holds the file path for media store rows; a provider without it
            // leaves the result null.
            String[] projection = new String[]
                    {"_data"};
            Cursor cursor = context.getContentResolver().query(uri,
                    projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        result = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed only when the query returned one; schemes other than file
                // and content fall through to a null result.
                cursor.close();
            }
        }
        return result;
    }

    public String getSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date());
    }

    public void openCamera(Uri photoUri, int requestCode) {
        try {
            Intent intentCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            String state = Environment.getExternalStorageState();
            // Uses a tempImage folder, separate from the imgtmp folder that getSDPath returns.
            String saveImgPath = Environment.getExternalStorageDirectory()
                    .getPath() + "/tempImage/";
            File f = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File dir = new File(saveImgPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Millisecond timestamp name, so repeated captures get distinct files.
                f = new File(saveImgPath + System.currentTimeMillis() + ".JPEG");
            }
            if (f != null) {
                // When storage is not mounted f stays null and the intent gets no output extras.
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                intentCamera.putExtra("RANK", "SELECTPICTURE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSDPath() {
        // The trailing slash lets callers append a file name directly, as createPath and
        // createZipPath do.
        return Environment.getExternalStorageDirectory() + "/imgtmp/";
    }
}
