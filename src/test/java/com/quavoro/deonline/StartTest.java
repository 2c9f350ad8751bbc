/*
 * Starts the app the way a user does, from the splash screen, and checks the main screen it lands
 * on. The checks cover the log-in made from a saved phone and password, the location fix and where
 * it is stored, the bottom tabs, leaving with two back presses, the update dialog and the guide
 * pager. The device location reaches the app through amap.location system properties, set in setUp
 * and cleared in tearDown, because system properties outlive a test. splashToMain walks the
 * splash's timer into a built MainActivity, and assertShown checks that only the expected tab
 * fragment is visible.
 */
package com.quavoro.deonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.quavoro.deonline.base.MApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start: the splash with and without a saved log-in, the main screen's tabs, back, update, guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.backend();
		AppTestSupport.loggedOut();
		// These coordinates, city and adcode 370202 are what the first test expects to see stored
		// and uploaded.
		System.setProperty("amap.location.latitude", "36.0671");
		System.setProperty("amap.location.longitude", "120.3826");
		System.setProperty("amap.location.city", "青岛市");
		System.setProperty("amap.location.adcode", "370202");
	}

	@After
	public void tearDown() {
		for (String key : new String[] { "latitude", "longitude", "city", "adcode" }) {
			// Cleared after every test, since a property left set would give the next test a
			// location it did not ask for.
			System.clearProperty("amap.location." + key);
		}
	}

	/** Runs the splash until its timer opens the next screen, and opens that screen. */
	private static MainActivity splashToMain() {
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		// After 300 ms nothing has started, and after three more seconds the main screen has; this
		// brackets the splash timer between those two points.
		AppTestSupport.idleFor(300);
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The main screen is built from the splash's own intent, so its extras reach onCreate.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	private static void assertShown(MainActivity main, Object shown) {
		// Idling first lets pending fragment transactions commit, so isVisible reflects the last
		// tab click.
		shadowOf(Looper.getMainLooper()).idle();
		Object[] tabs = { main.homeFragment, main.relatedFragment, main.messageFragment, main.mineFragment };
		for (Object tab : tabs) {
			// A tab that was never opened has no fragment yet and is skipped. Each created
			// fragment must be visible exactly when it is the expected one.
			if (tab != null) {
				assertEquals(tab == shown, ((Fragment) tab).isVisible());
			}
		}
	}

	@Test
	public void splashLogsInWithTheSavedPhoneAndOpensHomeWhichUploadsTheLocation() throws Exception {
		AppTestSupport.register("13700000101", "pw0101");
		MApplication.saveLoginMobile("13700000101");
		MApplication.saveLoginPass("pw0101");

		MainActivity main = splashToMain();
		// The splash logged in with the saved phone and password, which leaves a current user and
		// a non-empty token.
		assertEquals("13700000101", MApplication.getCurrentUser().getMobile());
		assertFalse(MApplication.getToken().isEmpty());
		assertShown(main, main.homeFragment);
		assertTrue(main.homeTab.isChecked());
		// the fix is kept and uploaded; the backend's reply becomes the current user
		AppTestSupport.idleUntil(() -> "36.0671".equals(MApplication.getCurrentUser().getLatitude()));
		assertEquals("青岛市", MApplication.getUserAddress().getCity());
		assertEquals("120.3826", MApplication.getCurrentUser().getLongitude());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// a main screen closed before its fix comes takes no fix; the next one takes the province
		// from the first two digits of a city's code numbered above nine
		main.finish();
		System.setProperty("amap.location.adcode", "371002");
		// This screen is created and destroyed before any fix arrives, so after idling the stored
		// region code is still 370202 from the first screen.
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).create();
		closed.destroy();
		AppTestSupport.idleFor(300);
		assertEquals("370202", MApplication.getUserAddress().getRegionCode());
		Robolectric.buildActivity(MainActivity.class).setup();
		AppTestSupport.idleUntil(() -> "371002".equals(MApplication.getUserAddress().getRegionCode()));
		// Worked example: adcode 371002 starts with 37, so the province code becomes 37 followed
		// by 0000, that is 370000.
		assertEquals("370000", MApplication.getUserAddress().getProvinceCode());
	}

	@Test
	public void splashWithoutAGoodSavedLoginStillOpensHomeLoggedOut() throws Exception {
		MainActivity main = splashToMain();
		assertNull(MApplication.getCurrentUser());
		assertShown(main, main.homeFragment);
		main.finish();

		AppTestSupport.register("13700000102", "pw0102");
		MApplication.saveLoginMobile("13700000102");
		// The saved password does not match the registered one, so the splash log-in fails.
		MApplication.saveLoginPass("wrong");
		splashToMain();
		AppTestSupport.idleFor(500);
		assertNull(MApplication.getCurrentUser());
		// The failed log-in leaves the saved password as it was; it is not cleared.
		assertEquals("wrong", MApplication.getLoginPass());
	}

	@Test
	public void bottomTabsSwitchBetweenHomeRelatedMessagesAndMe() throws Exception {
		AppTestSupport.loggedIn("13700000103", "pw0103");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.relatedTab.performClick();
		assertShown(main, main.relatedFragment);
		main.messageTab.performClick();
		assertShown(main, main.messageFragment);
		main.mineTab.performClick();
		assertShown(main, main.mineFragment);
		main.homeTab.performClick();
		assertShown(main, main.homeFragment);
		// All four fragments exist now, because each tab created its fragment on its first visit.
		assertNotNull(main.relatedFragment);
		assertNotNull(main.messageFragment);
		assertNotNull(main.mineFragment);
		// home's "more experts" turns to the related tab through the main screen
		main.homeFragment.getView().findViewById(R.id.more_expert).performClick();
		assertTrue(main.relatedTab.isChecked());
		assertShown(main, main.relatedFragment);
	}

	@Test
	public void aSecondBackPressWithinTheIntervalLeaves() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An alias is set so that clearing it on exit can be checked.
		JPushInterface.setAliasAndTags(main, "someone", null);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is consumed: it toasts and keeps the screen open.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// the second press ends the process: a security manager turns System.exit into an exception
		SecurityManager before = AppTestSupport.blockExit();
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reaching this line would mean System.exit was never called.
			throw new AssertionError("the second back press did not leave");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The previous manager is restored even when the assertion fails, so the blocking
			// manager never stays installed for later tests.
			System.setSecurityManager(before);
		}
		// Before exiting, the screen was finished and the push alias cleared.
		assertTrue(main.isFinishing());
		assertEquals("", JPushInterface.getAlias());
	}

	@Test
	public void anOlderInstalledVersionGetsTheUpdateDialogWhichOpensTheDownload() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.quavoro.deonline").versionCode = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新的版本可供下载，去下载?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.service.example/Upload/deonline-1.0.apk", download.getDataString());
		// The positive button both starts the download and dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void guidePagesThroughItsScreensAndLeavesPastTheLast() {
		ActivityGuide guide = Robolectric.buildActivity(ActivityGuide.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll);
		assertEquals(4, pager.getAdapter().getCount());
		// The current page's dot is the disabled one; clicking dot 2 moves the pager and swaps
		// which dot is disabled.
		assertFalse(dots.getChildAt(0).isEnabled());
		dots.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		pager.setCurrentItem(3);
		assertFalse(dots.getChildAt(3).isEnabled());
		assertTrue(dots.getChildAt(2).isEnabled());

		long t = SystemClock.uptimeMillis();
		// On the last page, a press at x=300 and a move to x=150 50 ms later form a leftward drag
		// of 150 pixels. The drag must toast the welcome text and finish the guide; the press
		// alone must not.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		assertFalse(guide.isFinishing());
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
		assertEquals("欢迎使用", ShadowToast.getTextOfLatestToast());
		assertTrue(guide.isFinishing());
	}
}
