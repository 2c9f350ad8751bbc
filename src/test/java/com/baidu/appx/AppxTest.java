/*
 * Robolectric tests for the download and crypto helpers. The first checks that DesCipher opens
 * what the JDK's own triple-DES cipher sealed, and that Md5Util gives hex. The second starts a
 * download through DownloadTracker and fakes the completion and package-added broadcasts. It then
 * follows the tracker from the install prompt to launching the installed app, checking the
 * callbacks in order. Two shadows adjust Robolectric's download manager so the tracker's query and
 * request calls work as on a device.
 */
package com.baidu.appx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.baidu.appx.crypto.DesCipher;
import com.baidu.appx.crypto.Md5Util;
import com.baidu.appx.download.DownloadCallback;
import com.baidu.appx.download.DownloadCompleteReceiver;
import com.baidu.appx.download.DownloadTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The shadows listed here replace DownloadManager.query and
 * Request.setDestinationInExternalPublicDir for every test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = { AppxTest.Downloads.class, AppxTest.OldRequest.class })
public class AppxTest {

	@Test
	public void desOpensWhatTripleDesSealedAndMd5IsHex() throws Exception {
		// a short key is filled up to 24 bytes with zeros; its first 8 bytes are the IV
		byte[] key = "appx-key-16bytes".getBytes(StandardCharsets.US_ASCII);
		byte[] full = Arrays.copyOf(key, 24);
		// The JDK's own cipher seals the text, so DesCipher is checked against an independent
		// implementation with the same key and IV.
		Cipher jdk = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(full, "DESede"),
				new IvParameterSpec(Arrays.copyOf(full, 8)));
		// Text with non-ASCII characters checks that the UTF-8 bytes round-trip, not just ASCII.
		byte[] sealed = jdk.doFinal("广告位 7".getBytes(StandardCharsets.UTF_8));
		assertEquals("广告位 7", new String(new DesCipher(key).decrypt(sealed), StandardCharsets.UTF_8));

		// The expected digest is 32 lowercase hex characters, so Md5Util must write lowercase and
		// keep each byte's leading zero.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.digestHex("abc".getBytes()));
	}

	@Test
	public void aDownloadIsFollowedToItsInstallAndTheAppOpened() {
		Application app = RuntimeEnvironment.getApplication();
		// Marked mounted so the tracker sees external storage as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Records each callback with its extend value, so the final assert checks both order and
		// argument.
		List<String> heard = new ArrayList<String>();
		DownloadTracker.getInstance().startDownload(app, "http://www.ads.example/game.apk",
				"com.example.game", new DownloadCallback() {
					@Override
					public void onDownloadComplete(Object extend) {
						heard.add("downloaded " + extend);
					}

					@Override
					public void onPackageInstalled(Object extend) {
						heard.add("installed " + extend);
					}

					@Override
					public void onInstallFinished(Object extend) {
						heard.add("finished " + extend);
					}
				}, "ad 7");
		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// Goes through the Downloads shadow, so column 0 is the id and column 1 the local URI.
		Cursor all = downloads.query(new DownloadManager.Query());
		all.moveToFirst();
		long id = all.getLong(0);
		Uri apk = Uri.parse(all.getString(1));
		// The apk file is named after the package.
		assertEquals("com.example.game.apk", apk.getLastPathSegment());

		// the download service's broadcasts reach the receiver that the manifest registers
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Broadcasts are delivered on the main looper; idling it runs the receiver.
		shadowOf(Looper.getMainLooper()).idle();
		// Completing a tracked download opens a view intent for the local apk with the package
		// archive type.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk, install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// a download that the tracker did not start is left alone
		long other = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://www.other.example/a.apk"))
				.setDestinationUri(Uri.fromFile(new File(app.getCacheDir(), "a.apk"))));
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, other));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		// Registers a launcher activity for the package so the tracker can resolve and start it
		// after the install.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.example.game");
		ResolveInfo start = new ResolveInfo();
		start.activityInfo = new ActivityInfo();
		start.activityInfo.packageName = "com.example.game";
		start.activityInfo.name = "com.example.game.Start";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, start);
		// (Robolectric's manifest receivers drop the filter's data scheme: handed on directly)
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
		// The tracked package being added starts its launcher activity.
		new DownloadCompleteReceiver().onReceive(app, added);
		assertEquals("com.example.game.Start", shadowOf(app).getNextStartedActivity().getComponent()
				.getClassName());
		// the task is done: the same package again is not followed
		new DownloadCompleteReceiver().onReceive(app, added);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Each callback fired exactly once, in download, install, finish order, with the extend
		// given to startDownload.
		assertEquals(Arrays.asList("downloaded ad 7", "installed ad 7", "finished ad 7"), heard);

		// Clicking the download notification opens the system's download list.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS,
				shadowOf(app).getNextStartedActivity().getAction());
	}

	/** Robolectric's download cursor names no columns; this one has the id and the local URI. */
	@Implements(DownloadManager.class)
	public static class Downloads extends ShadowDownloadManager {
		@Implementation
		@Override
		protected Cursor query(DownloadManager.Query query) {
			// Copies each row's id and local URI from Robolectric's cursor into one whose columns
			// are declared in that order.
			Cursor found = super.query(query);
			MatrixCursor named = new MatrixCursor(new String[] { DownloadManager.COLUMN_ID,
					DownloadManager.COLUMN_LOCAL_URI });
			while (found.moveToNext()) {
				named.addRow(new Object[] { found.getLong(found.getColumnIndex(DownloadManager.COLUMN_ID)),
						found.getString(found.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) });
			}
			return named;
		}
	}

	/**
	 * Android 10 and later take downloads only into the standard public folders; the SDK writes
	 * into its own, as the Android versions it was made for let it.
	 */
	@Implements(DownloadManager.Request.class)
	public static class OldRequest extends ShadowDownloadManager.ShadowRequest {
		@RealObject
		DownloadManager.Request request;

		@Implementation
		@Override
		protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			setDestinationFromBase(Environment.getExternalStoragePublicDirectory(dirType), subPath);
			// Returning the real request keeps the builder's call chain working.
			return request;
		}
	}
}
