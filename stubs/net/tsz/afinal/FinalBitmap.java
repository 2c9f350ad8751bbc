// Stands in for the afinal library (net.tsz.afinal): loads an image from a URL or a file path into
// an ImageView on a background thread (decoded with BitmapFactory), keeps the decoded bitmaps in a
// memory cache, and sets the image on the main thread.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Gives each view the bitmap of its latest uri: a cache hit shows at once, else a pool thread
 * decodes and the main thread sets it unless a newer request replaced it.
 */
public class FinalBitmap {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalBitmap");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * Unlike afinal, which also keeps a disk cache, decoded bitmaps here live only in memory.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/** The uri that each view waits for (main thread only), so that a recycled view keeps its latest. */
	private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();

	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(ImageView view, String uri) {
		load(view, uri, null, null);
	}

	public void display(ImageView view, String uri, Bitmap loadingBitmap, Bitmap failBitmap) {
		load(view, uri, drawable(loadingBitmap), drawable(failBitmap));
	}

	public void display(ImageView view, String uri, int loadingRes, int failRes) {
		load(view, uri, context.getDrawable(loadingRes), context.getDrawable(failRes));
	}

	private Drawable drawable(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	private void load(final ImageView view, final String uri, Drawable loading, final Drawable fail) {
		Bitmap cached = uri == null ? null : CACHE.get(uri);
		PENDING.put(view, uri);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (uri == null || uri.length() == 0) {
			view.setImageDrawable(fail);
			return;
		}
		view.setImageDrawable(loading);
		final Handler main = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(uri);
				if (bitmap != null) {
					CACHE.put(uri, bitmap);
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(PENDING.get(view))) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else {
							view.setImageDrawable(fail);
						}
					}
				});
			}
		});
	}

	/** Decodes a http(s) URL, or else a file path (with or without file://); null when it can't. */
	private static Bitmap decode(String uri) {
		try {
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				InputStream in = new URL(uri).openConnection().getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
			return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
		} catch (Exception e) {
			return null;
		}
	}
}
