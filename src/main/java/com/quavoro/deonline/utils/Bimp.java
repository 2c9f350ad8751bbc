/*
 * Every method is static and keeps no state. Pictures are read from files by revitionImageSize or
 * getLoacalBitmap, then shaped by centerSquareScaleBitmap, createFramedPhoto or toRoundBitmap.
 * None of the methods recycles its input.
 */
package com.quavoro.deonline.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps of the pictures a user picks: read small enough to show and send, cut square, framed
 * and rounded.
 */
public class Bimp {

	/** Neither side of a picture read by revitionImageSize is longer than this. */
	private static final int MAX_SIDE = 1000;

	/**
	 * Reads the picture at path, halved as often as needed for both sides to fit MAX_SIDE. A
	 * missing path or file throws; a file that is no picture gives null.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		if (path == null) {
			throw new FileNotFoundException("no picture path");
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size into outWidth and outHeight, with no pixels.
		options.inJustDecodeBounds = true;
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		// Powers of two for inSampleSize. A 4000 x 3000 picture gives 2000 at sample 2 and 1000 at
		// sample 4, so sample 4 and a 1000 x 750 bitmap. A file that is no picture leaves outWidth
		// at -1, so sample 1 and a null decode follow.
		int sample = 1;
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		in = new BufferedInputStream(new FileInputStream(path));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * The middle square of bitmap, scaled so that its side is edgeLength. Null gives null.
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// The crop is centred: a 400 x 300 bitmap gives side 300, starting at x = 50 and y = 0.
		int side = Math.min(w, h);
		Bitmap square = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
		// Already the wanted size, so the crop comes back unscaled.
		if (side == edgeLength) {
			return square;
		}
		// Scaled with filtering, for smoother edges.
		return Bitmap.createScaledBitmap(square, edgeLength, edgeLength, true);
	}

	/** The picture in the file at path, or null when it cannot be read. */
	public static Bitmap getLoacalBitmap(String path) {
		if (path == null) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(path);
			try {
				// Full size with no sampling, unlike revitionImageSize; a file that is no picture
				// also gives null here.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * A width x height bitmap holding image stretched over it, its corners rounded by radius.
	 * Null gives null.
	 */
	public static Bitmap createFramedPhoto(int width, int height, Bitmap image, int radius) {
		if (image == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF frame = new RectF(0, 0, width, height);
		// The rounded rectangle is drawn first as a mask. SRC_IN then keeps the picture only where
		// the mask is, so the corners outside it stay transparent.
		canvas.drawRoundRect(frame, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()),
				frame, paint);
		return output;
	}

	/**
	 * The middle square of bitmap cut to a circle, transparent outside. Null gives null.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int side = Math.min(w, h);
		Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// A circle of radius side / 2, centred; a 400 x 300 bitmap gives a 300 x 300 output with
		// radius 150.
		canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The source is the centred square, left 50 and top 0 in the 400 x 300 example, drawn 1:1
		// into the output.
		int left = (w - side) / 2;
		int top = (h - side) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side),
				new Rect(0, 0, side, side), paint);
		return output;
	}
}
