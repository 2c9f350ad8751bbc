/*
 * Helpers shared by the Robolectric tests: one lazily started Backend held in a static field,
 * waits that pump the main looper, form posts through FinalHttp, and helpers that set up or clear
 * a user in MApplication. Requests run on FinalHttp threads while their callbacks land on the main
 * looper. Every wait therefore idles the main looper in a loop until its condition holds or 10 s
 * pass. register chains SendSms, Register and Login, reading the issued SMS code from the backend
 * between them. loggedIn then copies the result into MApplication.
 */
package com.quavoro.deonline;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.gson.reflect.TypeToken;
import com.quavoro.deonline.backend.Backend;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;

import org.robolectric.Robolectric;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;
import java.security.Permission;
import java.util.function.BooleanSupplier;

/** What the app's tests share: the backend stand-in, waiting for replies, a logged-in user. */
public final class AppTestSupport {

	/**
	 * Static, so one backend serves every test class in the JVM; null until backend() first runs
	 * and again after freshBackend stops it.
	 */
	private static Backend backend;

	private AppTestSupport() {
	}

	/** The backend stand-in, started once, with the proxy setting pointed at it. */
	public static Backend backend() throws IOException {
		if (backend == null) {
			backend = Backend.start();
		}
		return backend;
	}

	/** A new backend stand-in, for tests whose lists must hold only what they made. */
	public static Backend freshBackend() throws IOException {
		if (backend != null) {
			// Stops the old backend before starting another; any reference a caller kept from
			// before now points at the stopped one.
			backend.stop();
			backend = null;
		}
		return backend();
	}

	/**
	 * Keeps this JVM alive through the app's System.exit, which throws SecurityException("exit N")
	 * instead until the returned manager (the one set before) is put back.
	 */
	public static SecurityManager blockExit() {
		SecurityManager before = System.getSecurityManager();
		// checkPermission accepts everything, so only exiting is refused; this also lets the
		// caller set the earlier manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Status 1 gives the message "exit 1", which CrashReportTest matches.
				throw new SecurityException("exit " + status);
			}
		});
		return before;
	}

	/**
	 * The device's media store, which Android asks to index a camera's file:// output for an app
	 * that targets an SDK before 30; Robolectric has none. A scanned file's content:// address
	 * holds its path.
	 */
	public static void mediaStore() {
		// Registering under the media store authority makes the ContentResolver route the system's
		// media calls to the provider below.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content")
					.authority(MediaStore.AUTHORITY).path(arg).build());
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * The other operations do nothing: queries return null and updates and deletes report 0
		 * rows.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Runs the main looper until the condition holds; replies arrive from other threads. */
	public static void idleUntil(BooleanSupplier condition) {
		// The 10 s deadline is wall-clock time. The looper is idled before the condition is
		// checked, so pending tasks run at least once, and the condition gets a last check before
		// the timeout.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending replies arrive and runs the main looper for about the given time. */
	public static void idleFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		// Because the looper is idled before the first check, idleFor(0) still runs the main
		// looper once.
		idleUntil(() -> System.currentTimeMillis() >= end);
	}

	/** Runs the main looper until every request that the app has sent is answered and handled. */
	public static void idleUntilReplied() {
		// Relies on FinalHttp's worker threads being named "FinalHttp". Once none is alive, the
		// final idle delivers the callbacks they posted.
		idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && "FinalHttp".equals(t.getName())));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Posts a form to the backend through the app's own FinalHttp and returns the reply text. */
	public static String post(String url, String... keyValues) {
		AjaxParams params = new AjaxParams();
		// Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		// A one-element array lets the anonymous callback hand back the reply.
		String[] reply = new String[1];
		new FinalHttp().post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				reply[0] = t;
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				// A failure becomes text, so the wait still ends and callers such as
				// AccountTest.logsIn see no success.
				reply[0] = "failed: " + strMsg;
			}
		});
		// The callbacks are delivered on the main looper, so the reply only appears while it is
		// idled.
		idleUntil(() -> reply[0] != null);
		return reply[0];
	}

	/** Registers a user with an SMS code on the backend stand-in; returns the login reply's user. */
	public static UserModel register(String mobile, String password) throws IOException {
		// Makes sure the backend field is set before smsCode is read below.
		backend();
		post("http://www.service-host.example/Service/User/SendSms", "mobile", mobile);
		post("http://www.service-host.example/Service/User/Register", "loginname", mobile,
				"mobile", mobile, "verifyCode", backend.smsCode(mobile), "Password", password);
		ResponseEntity<UserModel> login = GsonUtils.ConvertResponseEntity(
				post("http://www.service-host.example/Service/User/Login", "LoginName", mobile,
						"Password", password),
				new TypeToken<ResponseEntity<UserModel>>() {
				});
		// Only the log-in is checked; a failed registration shows up as a failed log-in.
		if (!login.isOk()) {
			throw new AssertionError("login failed: " + login.getInfo());
		}
		return login.getData();
	}

	/** Registers a user and keeps it logged in the way the log-in screen does. */
	public static UserModel loggedIn(String mobile, String password) throws IOException {
		UserModel user = register(mobile, password);
		// Sets the same user, phone, password and token that AccountTest expects the log-in screen
		// to keep.
		MApplication.setCurrentUser(user);
		MApplication.saveLoginMobile(mobile);
		MApplication.saveLoginPass(password);
		MApplication.setToken(user.getToken());
		return user;
	}

	/** Forgets the logged-in user that an earlier test of this JVM may have left behind. */
	public static void loggedOut() {
		// Writes the fields directly, bypassing the setters; the saved phone and password are left
		// as they were.
		MApplication.currentUser = null;
		MApplication.token = null;
	}
}
