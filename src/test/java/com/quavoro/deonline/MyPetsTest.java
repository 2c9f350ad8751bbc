/*
 * Holds the shared Robolectric helpers that the other screen tests import, along with the my-pets
 * tests. Robolectric records started screens instead of launching them, so started, next and show
 * build each screen from the intent the previous one started, and meTab reaches the me tab with
 * its start-up screens drained. waitFor, drag, scroll and swipeMenu advance the main looper and
 * feed touch events. rows, fields and insert read and seed the backend. The tests add, edit and
 * delete a pet through its form and the swipe menu, page and refresh the list, and compare the
 * list with the backend rows each time.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.js.JSInterface;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.utils.UseCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** My pets from the me tab: add (kind, photo), edit and delete by the swipe menu, refresh and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MyPetsTest {

	/**
	 * Backend list of one user's pets, queried with userId to check what each step saved.
	 */
	static final String LIST = "http://www.service.example/Service/UserAnimal/UserAnimalList";

	@Before
	public void setUp() throws Exception {
		// Every test class's setup runs through here, so all of them start with the backend
		// reached and no user logged in.
		backend();
		loggedOut();
		// the pictures are compressed to the SD card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The next start of that screen, skipping the screens started before. */
	static IntentForResult started(Activity from, Class<?> screen) {
		// Each call pops one recorded start. Starts of other screens are thrown away, so they are
		// gone for any later call.
		IntentForResult next;
		do {
			next = shadowOf(from).getNextStartedActivityForResult();
			// Fails with the wanted screen's name as soon as the recorded starts run out, instead
			// of looping forever.
			assertNotNull("nothing started " + screen.getSimpleName(), next);
		} while (!screen.getName().equals(next.intent.getComponent().getClassName()));
		return next;
	}

	static <T extends Activity> T show(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views and first
		// requests exist on return.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** That screen, built from the next intent that started it. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		return show(screen, started(from, screen).intent);
	}

	/** The me tab of the main screen, past the screens that the main screen's start opened. */
	static MainActivity meTab() {
		// Builds a new main screen on every call, so each call begins from a fresh activity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.mineTab.performClick();
		// Gives the tab's posted work 200 ms of looper time to run before the recorded starts are
		// drained.
		idleFor(200);
		// Pops every start recorded so far, so the next started call sees only screens opened
		// after this point.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		// the tab's user replies land now, so none of them overwrites what the test changes next
		AppTestSupport.idleUntilReplied();
		return main;
	}

	/** Runs the main looper, its clock going on (timers), until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		// Each round moves the looper clock on 300 ms, so delayed posts and timers fire before the
		// condition is checked again.
		idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			return condition.getAsBoolean();
		});
	}

	/** A small real picture in the app's files dir, as the camera screen hands back its path. */
	static String picture(Activity activity) throws Exception {
		// The current clock is used in the file name so pictures taken at different times get
		// their own files.
		File file = new File(activity.getFilesDir(), "shot" + SystemClock.uptimeMillis() + ".png");
		// A 40 by 30 filled bitmap saved as PNG gives the app a real image to decode and compress.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** Takes a photo through the upload dialog: camera, and the camera screen answers a path. */
	static void takePhoto(Activity screen, View add) throws Exception {
		add.performClick();
		((DialogUploadImg) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_camera).performClick();
		IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(UseCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
		// Delivers RESULT_OK with the picture's path under image_path, which is how the form
		// receives the photo.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("image_path", picture(screen)));
	}

	/** The last picture tile of a screen's rows of tiles (ll_add_img): the add tile. */
	static View addTile(Activity screen) {
		ViewGroup rows = screen.findViewById(R.id.ll_add_img);
		// The tiles are laid out in rows inside ll_add_img, and the add tile always follows the
		// last picture, so it is the last child of the last row.
		ViewGroup row = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
		return row.getChildAt(row.getChildCount() - 1).findViewById(R.id.item_grida_image);
	}

	/** Whether a TextView under the view shows the text. */
	static boolean shows(View view, String text) {
		// Only a visible TextView whose whole text matches counts, so a hidden view or partial
		// text is not found.
		boolean found = view instanceof TextView && ((TextView) view).getText().toString().equals(text)
				&& view.isShown();
		// The search goes depth first through every child and stops at the first match.
		for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = shows(((ViewGroup) view).getChildAt(i), text);
		}
		return found;
	}

	/** The rows of a list reply from the backend stand-in. */
	static JsonArray rows(String url, String... keyValues) {
		// List replies carry their rows in the datas array.
		return JsonParser.parseString(post(url, keyValues)).getAsJsonObject().getAsJsonArray("datas");
	}

	/** The fields' values of a row, joined by spaces. */
	static String fields(JsonObject row, String... names) {
		StringBuilder b = new StringBuilder();
		for (String name : names) {
			// The separator is chosen by the buffer length. If the first value is empty, the next
			// value therefore gets no leading space.
			b.append(b.length() == 0 ? "" : " ").append(row.get(name).getAsString());
		}
		return b.toString();
	}

	static void drag(View list, float fromX, float fromY, float toX, float toY) {
		// All events share the down time t, and later events are timed from it, so the views see
		// one continuous gesture.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		// Ten moves in equal steps 20 ms apart. For example, from y 10 to y 400 the moves land at
		// 49, 88 and so on, up to 400.
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, toY, 0));
		// Runs the work the gesture posted, such as a refresh or a scroll, before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Swipes a row of the list to the left and taps the menu button with that title. */
	static void swipeMenu(ListView list, int row, String button) {
		// the header is the list's first child
		ViewGroup item = (ViewGroup) list.getChildAt(row + 1 - list.getFirstVisiblePosition());
		// Touches the vertical middle of the row so the gesture stays inside it.
		int y = (item.getTop() + item.getBottom()) / 2;
		// Moves from 20 px inside the right edge to 20 px from the left, a left swipe that slides
		// the menu out.
		drag(list, list.getWidth() - 20, y, 20, y);
		// Child 0 of the row is its content and child 1 the menu that the swipe reveals.
		ViewGroup menu = (ViewGroup) item.getChildAt(1);
		int i = 0;
		while (!((TextView) menu.getChildAt(i)).getText().toString().equals(button)) {
			i++;
		}
		// Checks that the button has slid in from the right, its left edge lying within the list's
		// width.
		assertTrue(button + " not shown", menu.getLeft() + menu.getChildAt(i).getLeft() < list.getWidth());
		menu.getChildAt(i).performClick();
	}

	static ActivityMyPets myPets() {
		MainActivity main = meTab();
		main.findViewById(R.id.my_pet).performClick();
		return next(main, ActivityMyPets.class);
	}

	/** Adds a row to the backend stand-in, given as lenient JSON. */
	static JsonObject insert(String table, String json) throws Exception {
		// Gson's parser accepts the single quotes and unquoted names used here. The returned row
		// carries the Id that the backend gave it.
		return backend().insert(table, JsonParser.parseString(json).getAsJsonObject());
	}

	@Test
	public void addEditAndDeleteAPet() throws Exception {
		UserModel me = loggedIn("13900002101", "pw");
		ActivityMyPets pets = myPets();
		// pointView shows while the list has no pets, so this waits for the empty first load to
		// arrive.
		waitFor(() -> pets.pointView.getVisibility() == View.VISIBLE);

		// add: the kind from the animal category page, a photo from the camera
		pets.findViewById(R.id.imbtn_right).performClick();
		// The add form is started for a result, and its intent is kept to hand the result back
		// once the form is done.
		IntentForResult add = shadowOf(pets).getNextStartedActivityForResult();
		ActivityAddAnimal form = show(ActivityAddAnimal.class, add.intent);
		form.findViewById(R.id.ll_type).performClick();
		IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		ActivityAnimaldetail kinds = show(ActivityAnimaldetail.class, pick.intent);
		WebView page = kinds.findViewById(R.id.webview);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Service/AnimalCategory/Index"));
		// the page hands the checked kind to its "de" bridge
		JsonObject choice = new JsonObject();
		choice.addProperty("code", "动物");
		choice.addProperty("info", "{\"name\":\"狗\",\"code\":\"0101\",\"id\":\"11\"}");
		((JSInterface) shadowOf(page).getJavascriptInterface("de")).JsCB(choice.toString());
		// Forwards the kinds screen's result to the form as if it had finished, which fills the
		// kind field.
		shadowOf(form).receiveResult(pick.intent, shadowOf(kinds).getResultCode(), shadowOf(kinds).getResultIntent());
		assertEquals("狗", ((EditText) form.findViewById(R.id.tv_type)).getText().toString());
		takePhoto(form, form.findViewById(R.id.ll_add_img));
		((EditText) form.findViewById(R.id.et_num)).setText("12");
		((EditText) form.findViewById(R.id.et_min_age)).setText("3");
		((EditText) form.findViewById(R.id.et_max_age)).setText("9");
		EditText health = form.findViewById(R.id.et_health);
		health.setText("99");
		// 99 followed by nine more 9s gives eleven digits, 99999999999, which is past the int
		// maximum of 2147483647.
		health.append("999999999");
		// too long for an int: left as typed
		assertEquals("99999999999", health.getText().toString());
		health.setText("80");
		// Chooses weeks as the unit of the ages before saving.
		form.findViewById(R.id.rb_week).performClick();
		form.findViewById(R.id.btn_commit).performClick();
		waitFor(form::isFinishing);
		JsonObject saved = rows(LIST, "userId", me.getId()).get(0).getAsJsonObject();
		// The kind's name and its id 11 come from the bridge's choice, and the other fields come
		// from the form.
		assertEquals("狗 11 12 32 9 80", fields(saved, "AnimalFullName", "AnimalId", "Num", "MinAge", "MaxAge", "Headlth"));
		// The photo was uploaded, and the saved row points at the uploaded file.
		assertTrue(saved.get("ImgPic").getAsString().contains("/Upload/"));
		// RESULT_OK tells my pets the form saved, which makes it reload and show the pet with its
		// age in weeks.
		shadowOf(pets).receiveResult(add.intent, Activity.RESULT_OK, null);
		waitFor(() -> shows(pets.listView, "狗") && shows(pets.listView, "3周"));

		// edit by the swipe menu: the form comes filled in
		swipeMenu(pets.listView, 0, "编辑");
		IntentForResult edit = shadowOf(pets).getNextStartedActivityForResult();
		ActivityAddAnimal editForm = show(ActivityAddAnimal.class, edit.intent);
		// The edit form is filled from the row's own values, such as the min age of 3.
		assertEquals("3", ((EditText) editForm.findViewById(R.id.et_min_age)).getText().toString());
		((EditText) editForm.findViewById(R.id.et_num)).setText("15");
		takePhoto(editForm, editForm.findViewById(R.id.ll_add_img));
		editForm.findViewById(R.id.btn_commit).performClick();
		waitFor(editForm::isFinishing);
		JsonObject edited = rows(LIST, "userId", me.getId()).get(0).getAsJsonObject();
		assertEquals("15", edited.get("Num").getAsString());
		// the new photo went up with the update
		assertNotEquals(saved.get("ImgPic").getAsString(), edited.get("ImgPic").getAsString());
		shadowOf(pets).receiveResult(edit.intent, Activity.RESULT_OK, null);
		waitFor(() -> shows(pets.listView, "15"));

		// delete by the swipe menu
		refusedDelete(pets.listView, "狗");
		swipeMenu(pets.listView, 0, "删除");
		// After the delete the list is empty again, so the empty hint shows.
		waitFor(() -> pets.pointView.getVisibility() == View.VISIBLE);
		assertFalse(shows(pets.listView, "狗"));
		assertEquals(0, rows(LIST, "userId", me.getId()).size());
	}

	@Test
	public void theListsEndLoadsTheNextPageAndAPullDownRefreshes() throws Exception {
		UserModel me = loggedIn("13900002102", "pw");
		// Eleven pets are one more than the first page of ten.
		for (int i = 1; i <= 11; i++) {
			insertPet(me, "猫" + i);
		}
		ActivityMyPets pets = myPets();
		waitFor(() -> pets.pets.size() == 10);
		// The last inserted pet is on page 1, so the list shows the newest first.
		assertTrue(shows(pets.listView, "猫11"));

		// scrolled to its end, the list loads page 2
		scroll(pets.listView, -600);
		waitFor(() -> pets.pets.size() == 11);
		// Page 2 is appended after page 1, and the oldest pet lands last at index 10.
		assertEquals("猫1", pets.pets.get(10).getAnimalFullName());

		// back at the top, a pull down reloads page 1 with what was added meanwhile
		insertPet(me, "新猫");
		scroll(pets.listView, 600);
		// The pull down replaces the eleven loaded pets with page 1 alone, ten pets with the new
		// one among them.
		drag(pets.listView, 100, 10, 100, 400);
		waitFor(() -> pets.pets.size() == 10 && shows(pets.listView, "新猫"));
	}

	/** Deletes the first row while the server refuses the session: the row stays, the reason shows. */
	static void refusedDelete(ListView list, String shown) {
		// Saves the token so it can be put back, because the later steps of the calling test still
		// need the session.
		String token = MApplication.getToken();
		// An empty token makes the backend refuse the delete, and the screen shows the reason as a
		// toast.
		MApplication.setToken("");
		swipeMenu(list, 0, "删除");
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shows(list, shown));
		// Puts the token back so the real delete that follows succeeds.
		MApplication.setToken(token);
	}

	/** Drags the list three times by dy, as a user scrolls it. */
	static void scroll(ListView list, int dy) {
		for (int i = 0; i < 3; i++) {
			// Each drag is centred on y 400. For example, dy -600 drags from 700 up to 100, which
			// scrolls toward the list's end.
			drag(list, 100, 400 - dy / 2, 100, 400 + dy / 2);
			// Lets the scroll settle and any page request go out before the next drag.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static void insertPet(UserModel owner, String name) throws Exception {
		// Inserts straight into the backend under the owner's id, bypassing the form, with fixed
		// values apart from the name.
		insert("UserAnimal", "{CreateMan:'" + owner.getId() + "',AnimalFullName:'" + name
				+ "',Num:'1',MinAge:'11',MaxAge:'5',Headlth:'90'}");
	}
}
