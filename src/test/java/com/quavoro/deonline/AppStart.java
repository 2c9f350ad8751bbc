/*
 * Starts the app the way a launcher does and reports what the user would see. It resolves the
 * manifest's launcher activity, builds it with Robolectric, and lets the splash timer run until it
 * starts another activity. It then builds that activity, waits for the news text and the uploaded
 * location, prints the visible texts and renders the window to a PNG. The system properties set
 * first feed the location library's answers, and the saved phone and password make the splash log
 * in. The test prints instead of asserting, so it fails only on a timeout, a missing launcher or a
 * missing intent.
 */
package com.quavoro.deonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoro.deonline.backend.Backend;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a user would (README's start command): the backend stand-in, the manifest's
 * application and launcher, the splash timer into the main screen; prints the texts on screen and
 * writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		Backend backend = AppTestSupport.backend();
		// Prints the port and proxy properties so the output shows where the app's requests go.
		System.out.println("backend stand-in: port " + backend.port() + ", http.proxyHost "
				+ System.getProperty("http.proxyHost") + " http.proxyPort " + System.getProperty("http.proxyPort"));
		// where the location stand-in puts the user
		System.setProperty("amap.location.latitude", "39.9087");
		System.setProperty("amap.location.longitude", "116.3975");
		System.setProperty("amap.location.province", "北京市");
		System.setProperty("amap.location.city", "北京市");
		System.setProperty("amap.location.citycode", "010");
		System.setProperty("amap.location.district", "东城区");
		System.setProperty("amap.location.adcode", "110101");
		System.setProperty("amap.location.address", "北京市东城区东长安街");
		// a user who registered and logged in before: the splash logs in with the saved phone and password
		AppTestSupport.register("13800000001", "start123");
		MApplication.saveLoginMobile("13800000001");
		MApplication.saveLoginPass("start123");

		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Takes the first launcher activity; with none, get(0) throws IndexOutOfBoundsException.
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
		launch.setClassName(app, launchers.get(0).activityInfo.name);
		Activity splash = start(launch);
		System.out.println("launcher: " + splash.getClass().getName());
		printTexts(splash);

		// the splash timer runs out and opens the next screen
		Intent next = null;
		// Up to 100 rounds of 100 ms looper time, each with 20 ms of real sleep for the network
		// threads, so about 10 s of simulated time. If nothing starts, next stays null and the
		// print below throws NullPointerException.
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			next = shadowOf(splash).getNextStartedActivity();
		}
		System.out.println("splash timer opened: " + next.getComponent().getClassName());
		Activity main = start(next);
		TextView news = (TextView) main.findViewById(R.id.tv_home_news);
		// Waits until the news line has text and a logged-in user has a latitude, which means the
		// log-in and the location upload are both done.
		AppTestSupport.idleUntil(() -> news.getText().length() > 0 && MApplication.getCurrentUser() != null
				&& MApplication.getCurrentUser().getLatitude() != null);
		// Half a second more for replies that come later, before the screen is printed.
		AppTestSupport.idleFor(500);
		printTexts(main);
		// An alert the main screen may have raised is printed as well.
		if (ShadowAlertDialog.getLatestAlertDialog() != null) {
			System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		UserModel user = MApplication.getCurrentUser();
		System.out.println("logged in as " + user.getMobile() + "; location uploaded: latitude "
				+ user.getLatitude() + ", longitude " + user.getLongitude());

		View screen = main.getWindow().getDecorView();
		// The decor view was laid out by setup(); with 360x640 dp at xhdpi (2 px per dp), the
		// bitmap is 720x1280 px.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Relative to the working directory; if target does not exist, FileOutputStream throws.
		File png = new File("target/start-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}

	/**
	 * Builds the activity class named in the intent's component; setup() takes it through create,
	 * start and resume.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printTexts(Activity activity) {
		System.out.println("on screen (" + activity.getClass().getSimpleName() + "):");
		printTexts(activity.getWindow().getDecorView());
	}

	/**
	 * isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
	 * whole. Non-empty TextViews, including buttons and edit fields, print depth first in child
	 * order.
	 */
	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
