/*
 * The degree from getBitmapDegree can be passed straight to rotateBitmapByDegree, where 0 leaves
 * the bitmap as it is.
 */
package com.quavoro.deonline.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * A camera picture's rotation, from its EXIF orientation, and turning a bitmap upright.
 */
public class RotateBitmapByDegree {

	/**
	 * The degrees (0, 90, 180 or 270) that the picture at path must be turned clockwise to stand
	 * upright. A file without EXIF orientation, or that cannot be read, gives 0.
	 */
	public static int getBitmapDegree(String path) {
		int orientation;
		try {
			orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (Exception e) {
			return 0;
		}
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		// Mirrored and transposed orientations also give 0; only pure turns are handled.
		default:
			return 0;
		}
	}

	/**
	 * The bitmap turned clockwise by degree. With degree 0 the same bitmap comes back; otherwise
	 * the original is recycled.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		// The modulo also covers 360 and -360; a negative degree turns anticlockwise.
		if (bm == null || degree % 360 == 0) {
			return bm;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtered, for smoother edges; 90 and 270 swap the sides, so 4000 x 3000 becomes 3000 x
		// 4000.
		Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		// createBitmap may hand back the same object, so the input is recycled only when a new
		// bitmap was made; the result is therefore never a recycled bitmap.
		if (rotated != bm) {
			bm.recycle();
		}
		return rotated;
	}
}
