/*
 * Drives the me tab's settings screen and the screens it leads to through Robolectric, against the
 * backend that AppTestSupport sets up. Each test checks which activity an entry starts, what
 * reaches the backend, and what the session and caches hold afterwards. Every test starts logged
 * out and then logs in with its own phone number, so the rows it adds are its own. The helpers
 * chain together: openSettings opens the me tab, clicks its settings entry and builds the started
 * activity from that intent, keeping the controller in screen so a test can pause and resume it.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.backend;
import static com.quavoro.deonline.AppTestSupport.idleFor;
import static com.quavoro.deonline.AppTestSupport.idleUntil;
import static com.quavoro.deonline.AppTestSupport.loggedIn;
import static com.quavoro.deonline.AppTestSupport.loggedOut;
import static com.quavoro.deonline.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.ui.ServiceDialog;
import com.talriza.kit.utils.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

/** The me tab's settings, feedback, clear cache and service dialog, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set by openMeTab and read by openSettings; the clear-cache test builds its own main screen
	 * instead.
	 */
	private MainActivity main;
	/**
	 * Kept as a controller rather than only the activity, so the version test can pause and resume
	 * the same screen.
	 */
	private ActivityController<ActivityOtherSettings> screen;

	@Before
	public void setUp() throws Exception {
		// Both run before every test, so each test starts with no current user.
		backend();
		loggedOut();
	}

	private void openMeTab() {
		main = MyPetsTest.meTab();
	}

	/** Clicks the view and returns the activity that the click started. */
	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// The click's work may be posted to the main looper; idling lets it start its activity
		// before the shadow is read. getNextStartedActivity returns null when nothing started, and
		// the version test asserts exactly that.
		idleFor(300);
		return shadowOf(activity).getNextStartedActivity();
	}

	private ActivityOtherSettings openSettings() {
		openMeTab();
		// The settings screen is built from the exact intent the me tab's click started, so any
		// extras it carries reach onCreate.
		screen = Robolectric.buildActivity(ActivityOtherSettings.class, click(main, R.id.other_settings)).setup();
		idleFor(300);
		return screen.get();
	}

	private static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}


	@Test
	public void versionCheckToastsTheLatestOrShowsTheNoteAndOpensTheDownload() throws Exception {
		loggedIn("13900000301", "pw");
		ActivityOtherSettings settings = openSettings();
		// No newer release exists yet, so the update entry starts nothing and only toasts.
		assertNull(click(settings, R.id.update));
		idleUntil(() -> "已经是最新的版本".equals(ShadowToast.getTextOfLatestToast()));

		JsonObject release = new JsonObject();
		release.addProperty("VersionCode", "2");
		release.addProperty("FileUrl", "http://www.service.example/Upload/deonline-2.0.apk");
		// A release with VersionCode 2 and a file URL is what turns the note and the update entry
		// toward the download.
		backend().insert("Version", release);
		try {
			// The screen is paused and resumed so that it asks for the version again after the new
			// row exists.
			screen.pause().resume();
			TextView note = settings.versionText;
			idleUntil(() -> note.getText().toString().equals("有最新的版本可供下载"));
			settings.findViewById(R.id.update).performClick();
			// The download is started from a reply, so the test waits for an intent instead of
			// reading one at once.
			idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
			Intent download = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals("http://www.service.example/Upload/deonline-2.0.apk", download.getDataString());
		} finally {
			release.addProperty("VersionCode", "0");
		}
	}

	@Test
	public void entriesOpenChangePasswordFeedbackGuideAndAboutUs() throws Exception {
		loggedIn("13900000302", "pw");
		ActivityOtherSettings settings = openSettings();
		// hideTop must hide the rl_main bar; showTop puts it back before the entries are clicked.
		settings.titleBar.hideTop();
		assertEquals(View.GONE, settings.findViewById(R.id.rl_main).getVisibility());
		settings.titleBar.showTop();
		assertEquals(ActivityChangePass.class.getName(), className(click(settings, R.id.change_password)));
		assertEquals(ActivityFeedback.class.getName(), className(click(settings, R.id.feedback)));
		assertEquals(ActivityGuide.class.getName(), className(click(settings, R.id.guide)));
		Intent about = click(settings, R.id.about_us);
		assertEquals(ActivityNewsDetail.class.getName(), className(about));
		// The about-us intent is built into a real activity to check which page its web view
		// loads.
		ActivityNewsDetail page = Robolectric.buildActivity(ActivityNewsDetail.class, about).setup().get();
		assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/Service/AboutUs/Index"));
	}

	@Test
	public void logOutReportsOfflineClearsThePushAliasAndGoesBackToLogIn() throws Exception {
		UserModel user = loggedIn("13900000303", "pw");
		// An alias is set first, so the empty alias after log-out shows that log-out cleared it.
		JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), user.getId(), null);
		ActivityOtherSettings settings = openSettings();

		assertEquals(ActivityLogIn.class.getName(), className(click(settings, R.id.btn_cancel)));
		// Polls the backend's own user record until IsOnline reads 0, because the click helper
		// does not wait for the offline report.
		idleUntil(() -> JsonParser.parseString(post("http://www.app-service.example/Service/User/GetUserById",
				"id", user.getId())).getAsJsonObject().getAsJsonObject("data").get("IsOnline").getAsString().equals("0"));
		assertEquals("", JPushInterface.getAlias());
		assertNull(MApplication.getCurrentUser());
		assertEquals("", MApplication.getToken());
		assertEquals("", MApplication.getLoginPass());
	}

	@Test
	public void feedbackIsSentAndAnEmptyTextRefused() throws Exception {
		UserModel user = loggedIn("13900000304", "pw");
		ActivityFeedback feedback = Robolectric.buildActivity(ActivityFeedback.class,
				click(openSettings(), R.id.feedback)).setup().get();
		// Existing Opinion rows are counted so the new row is found at index before, whatever else
		// is stored.
		int before = backend().rows("Opinion").size();

		// Commit with empty input must toast and leave the row count unchanged.
		feedback.findViewById(R.id.btn_commit).performClick();
		idleFor(300);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, backend().rows("Opinion").size());

		feedback.feedbackInput.setText("希望能按地区找兽医");
		feedback.findViewById(R.id.btn_commit).performClick();
		// The screen finishes after a successful submit, so waiting for that also waits for the
		// reply.
		idleUntil(feedback::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject opinion = backend().rows("Opinion").get(before);
		assertEquals("希望能按地区找兽医", opinion.get("Info").getAsString());
		assertEquals(user.getId(), opinion.get("CreateMan").getAsString());
	}

	@Test
	public void clearCacheEmptiesTheImageCacheAndServiceShowsItsDialog() throws Exception {
		loggedIn("13900000305", "pw");
		// The disk and memory image caches are emptied and one URL cache entry is added, so
		// everything the clear removes comes from this run.
		File cache = new File(FileUtil.getSdCardPath() + "talriza/imagecache");
		FileUtil.deleteRecursively(cache);
		ImageLoader.getInstance().clearMemoryCache();
		MApplication.kitInstance.cacheStore.urlCache.put("http://www.service.example/a.png", "picture");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the image loader keeps the home tab's three banner pictures there (and its journal)
		idleUntil(() -> {
			String[] names = cache.list();
			// A .tmp name means a picture is still being written, so the wait needs no .tmp file
			// and at least three finished files besides journal.
			return names != null && !String.join(" ", names).contains(".tmp")
					&& Arrays.stream(names).filter(name -> !name.equals("journal")).count() >= 3;
		});
		main.mineTab.performClick();
		idleFor(200);
		TextView size = main.findViewById(R.id.cache_size);
		// The size is shown as the hint, and it must not be 0k once pictures are cached.
		String shown = size.getHint().toString();
		assertNotEquals("0k", shown);

		main.findViewById(R.id.clear_cache).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm message quotes the same size the hint showed.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("本次可释放" + shown + "空间"));
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The 确定 label sits on the negative button, so that is the button clicked to confirm.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleFor(100);
		assertFalse(cache.exists());
		assertTrue(MApplication.kitInstance.cacheStore.urlCache.isEmpty());
		assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
		// Text and hint are joined so one check proves both are empty; a null hint would read as
		// null and fail.
		assertEquals("", size.getText().toString() + size.getHint());

		// Custom service shows a ServiceDialog on the main screen rather than starting an
		// activity.
		main.findViewById(R.id.custom_service).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ServiceDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
