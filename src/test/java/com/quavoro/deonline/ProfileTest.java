/*
 * Robolectric tests that drive the personal data screens the way a user does. Each test logs in
 * through AppTestSupport and opens ActivityUserData from the me tab. Rows that edit a value start
 * a child for a result; the child is built by hand from that intent, and its result is fed back
 * with receiveResult. Saved values are checked on MApplication's current user or on the backend
 * through stored, then again by reopening the screen, so a pass needs both the upload and the
 * reload. Asynchronous work is awaited with idleUntil polling a condition rather than with fixed
 * waits.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.js.JSInterface;
import com.quavoro.deonline.utils.GsonUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Runs before every test, so each test starts logged out and must call loggedIn itself; each
	 * test logs in with its own phone number, so users are not shared between tests.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.backend();
		AppTestSupport.loggedOut();
	}

	/** The user data screen, opened from the me tab as a user does. */
	private static ActivityUserData userData() {
		MainActivity main = MyPetsTest.meTab();
		main.findViewById(R.id.rl_login).performClick();
		// Each call builds a new data screen, which is how the tests check that saved values come
		// back after reopening.
		return MyPetsTest.next(main, ActivityUserData.class);
	}

	/** Opens the screen that from started for a result, lets edit work on it, hands its result back. */
	private static <T extends Activity> void edit(Activity from, Class<T> screen, Consumer<T> edit) {
		// Takes the next pending start-for-result of the parent, so the caller must tap the row
		// just before; with nothing pending, started is null and the next line throws.
		IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		// The child is built from the very intent the parent sent, so any extras the parent put in
		// reach the child as in a real launch.
		T child = Robolectric.buildActivity(screen, started.intent).setup().get();
		edit.accept(child);
		// The edit step must end the child, by a save tap or a script callback; otherwise the test
		// fails here before any result is delivered.
		assertTrue(child.isFinishing());
		// Delivering the child's result code and data runs the parent's onActivityResult, which is
		// where the edited value reaches the parent screen.
		shadowOf(from).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Taps the row, types the value on the edit screen that it opens, saves and hands it back. */
	private static void together(Activity from, int row, String value) {
		from.findViewById(row).performClick();
		edit(from, ActivityEditTogether.class, e -> {
			e.nicknameEdit.setText(value);
			// The title bar's right button is the save action; edit then requires the screen to
			// have finished with the typed text as its result.
			e.titleBar.rl_right.performClick();
		});
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The view under root showing exactly that text. */
	static View withText(View root, String text) {
		// Depth-first search: a TextView matches only on its exact full text, and Button extends
		// TextView, so buttons such as 确定 are found too. The first match in child order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when nothing matches; callers that chain performClick then fail with a
		// NullPointerException.
		return null;
	}

	@Test
	public void userDataSavesNicknameGenderAndIndustry() throws Exception {
		AppTestSupport.loggedIn("13900000001", "secret1");
		ActivityUserData data = userData();
		assertEquals("13900000001", text(data, R.id.tv_phone));
		together(data, R.id.nickname, "老王");
		// Waiting on the current user, not on the screen, makes sure the upload round trip ended
		// before the next row is used.
		idleUntil(() -> "老王".equals(MApplication.getCurrentUser().getNickName()));
		data.findViewById(R.id.gender).performClick();
		// The picker is confirmed without scrolling, so its default entry is taken; the test
		// expects that default to be 男.
		withText(data.optionsPicker.getContentView(), "确定").performClick();
		idleUntil(() -> "男".equals(MApplication.getCurrentUser().getSex()));
		data.findViewById(R.id.user_trade).performClick();
		// The industry row opens a web page; choose plays the page's callback with code 行业 and an
		// entry whose name is the text the user later sees.
		edit(data, WebViewActivity.class, w -> choose(w, "行业", "{\"name\":\"养殖场\",\"code\":\"01\",\"id\":\"1\"}"));
		idleUntil(() -> "养殖场".equals(MApplication.getCurrentUser().getIndustryName()));
		// Finishing and reopening proves all three values come back from the stored user and not
		// from the old screen's views.
		data.finish();
		ActivityUserData again = userData();
		assertEquals("老王", text(again, R.id.tv_nickname));
		assertEquals("男", text(again, R.id.tv_gender));
		assertEquals("养殖场", text(again, R.id.tv_trade));
	}

	@Test
	public void userDataUploadsAvatarFromAlbum() throws Exception {
		AppTestSupport.loggedIn("13900000002", "secret1");
		ActivityUserData data = userData();
		data.findViewById(R.id.user_photo).performClick();
		// In the photo dialog tv_photo picks from the album, which must start an ACTION_PICK for a
		// result.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
		IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A real PNG is written so the returned file Uri points at data that can be decoded.
		File picked = picture(new File(data.getCacheDir(), "picked.png"));
		shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
		// A picked image goes on to the system crop action.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The test writes the cropped picture at data.photoPath itself, since the crop result
		// comes back with an empty intent and the screen reads the file from that path.
		picture(new File(data.photoPath));
		shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		idleUntil(() -> MApplication.getCurrentUser().getImgHead() != null);
		String head = MApplication.getCurrentUser().getImgHead();
		// The uploaded head path is expected to lie under /Upload/; head is the assert message so
		// a failure shows the actual value.
		assertTrue(head, head.contains("/Upload/"));
		data.finish();
		ActivityUserData again = userData();
		// The reopened screen loads the avatar asynchronously; a BitmapDrawable shows that it
		// arrived.
		idleUntil(() -> again.headImage.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void businessCertificateSavesStoreInfo() throws Exception {
		UserModel me = AppTestSupport.loggedIn("13900000003", "secret1");
		// The location is fed through system properties while the data screen is built; the
		// finally block clears them even if opening fails, so no location leaks into other tests.
		System.setProperty("amap.location.latitude", "39.9");
		System.setProperty("amap.location.longitude", "116.4");
		System.setProperty("amap.location.adcode", "110105");
		ActivityUserData data;
		try {
			data = userData();
		} finally {
			System.clearProperty("amap.location.latitude");
			System.clearProperty("amap.location.longitude");
			System.clearProperty("amap.location.adcode");
		}
		data.findViewById(R.id.bussiness_identity).performClick();
		// The business row uses a plain start, not one for a result, so nothing is handed back;
		// opened is kept to rebuild the certificate screen later.
		Intent opened = shadowOf(data).getNextStartedActivity();
		ActivityBussinessCertificate cert = Robolectric.buildActivity(ActivityBussinessCertificate.class, opened).setup().get();
		together(cert, R.id.ll_company, "好牧场");
		together(cert, R.id.ll_company_phone, "010-12345678");
		together(cert, R.id.ll_company_adress, "北京朝阳");
		cert.findViewById(R.id.ll_product_type).performClick();
		edit(cert, WebViewActivity.class, w -> choose(w, "动物", "{\"name\":\"宠物\",\"code\":\"01\",\"id\":\"1\"}"));
		((EditText) cert.findViewById(R.id.et_introduce)).setText("养猪养牛");
		cert.findViewById(R.id.tv_add_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
		IntentForResult pick = shadowOf(cert).getNextStartedActivityForResult();
		File picked = picture(new File(cert.getCacheDir(), "licence.png"));
		shadowOf(cert).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// a cancelled camera and a pick with no file path keep the licence chosen above
		Drawable chosen = cert.certifImage.getDrawable();
		// Storage must report mounted and the media store must be set up for the camera choice to
		// get as far as starting its capture.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppTestSupport.mediaStore();
		cert.findViewById(R.id.tv_add_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
		// A cancelled camera returns RESULT_CANCELED with no data intent.
		shadowOf(cert).receiveResult(shadowOf(cert).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		cert.findViewById(R.id.tv_add_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
		// A content Uri with no file behind it.
		shadowOf(cert).receiveResult(shadowOf(cert).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		// assertSame needs the very same Drawable object, so any reload of the image, even of the
		// same picture, fails here.
		assertSame(chosen, cert.certifImage.getDrawable());
		cert.titleBar.rl_right.performClick();
		// Saving finishes the screen only after the upload succeeds.
		idleUntil(cert::isFinishing);
		UserModel stored = stored(me.getId());
		assertEquals("好牧场", stored.getCompanyName());
		assertEquals("01", stored.ProductTypeCode);
		// After applying, the stored status is 2, which the data screen then shows as 申请中.
		assertEquals("2", stored.getIsAuth());
		assertTrue(stored.getImgBusinessLicence().contains("/Upload/"));
		data.finish();
		assertEquals("申请中", text(userData(), R.id.bussiness_name));
		// Rebuilding from the same intent shows the certificate as reloaded from the stored user.
		ActivityBussinessCertificate again = Robolectric.buildActivity(ActivityBussinessCertificate.class, opened).setup().get();
		assertEquals("好牧场", text(again, R.id.tv_company_name));
		assertEquals("宠物", text(again, R.id.tv_type));
		assertEquals("北京朝阳", text(again, R.id.tv_company_adress));
		assertEquals("养猪养牛", text(again, R.id.et_introduce));
	}

	@Test
	public void expertCertificateSavesInfoAndExperiences() throws Exception {
		UserModel me = AppTestSupport.loggedIn("13900000004", "secret1");
		ActivityUserData data = userData();
		data.findViewById(R.id.expert_identity).performClick();
		Intent opened = shadowOf(data).getNextStartedActivity();
		ActivityExpertCertificate cert = Robolectric.buildActivity(ActivityExpertCertificate.class, opened).setup().get();
		cert.findViewById(R.id.ll_true_name).performClick();
		edit(cert, ActivityEditTruename.class, e -> {
			e.editText.setText("王大夫");
			e.titleBar.rl_right.performClick();
		});
		cert.findViewById(R.id.ll_code).performClick();
		edit(cert, ActivityEditExpertCode.class, e -> {
			e.editText.setText("20150001");
			e.titleBar.rl_right.performClick();
		});
		cert.findViewById(R.id.ll_good_at).performClick();
		edit(cert, WebViewActivity.class, w -> choose(w, "动物", "{\"name\":\"宠物\",\"code\":\"01\",\"id\":\"1\"}"));
		addExperience(cert, "乡镇兽医站");
		addExperience(cert, "养猪场顾问");
		// The test expects the row at index 0 to be the later entry, 养猪场顾问, since 乡镇兽医站 must still
		// be listed after reopening.
		withText(cert.addLayout.getChildAt(0), "删除").performClick();
		idleUntil(() -> cert.addLayout.getChildCount() == 1);
		// a refused upload says why and keeps the screen open
		String token = MApplication.getToken();
		// Blanking the token is how the refusal is produced; the token is saved first and restored
		// before the retry so that the second save goes through.
		MApplication.setToken("");
		cert.titleBar.rl_right.performClick();
		idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowToast.showedToast("上传成功"));
		assertFalse(cert.isFinishing());
		MApplication.setToken(token);
		cert.titleBar.rl_right.performClick();
		idleUntil(cert::isFinishing);
		UserModel stored = stored(me.getId());
		assertEquals("王大夫", stored.getRealName());
		assertEquals("01", stored.getGoodAtAnimalCode());
		// Applying as an expert stores the user type 专家, and the data screen then shows the status
		// 申请中.
		assertEquals("专家", stored.getUserType());
		data.finish();
		assertEquals("申请中", text(userData(), R.id.tv_identity));
		ActivityExpertCertificate again = Robolectric.buildActivity(ActivityExpertCertificate.class, opened).setup().get();
		assertEquals("20150001", text(again, R.id.tv_code));
		assertEquals("宠物", text(again, R.id.tv_good_at));
		idleUntil(() -> again.addLayout.getChildCount() == 1);
		assertTrue(withText(again.addLayout, "乡镇兽医站") != null);
	}

	@Test
	public void identityRowsOpenACertificateOnceOrSayWhyNot() throws Exception {
		AppTestSupport.loggedIn("13900000005", "secret1");
		ActivityUserData data = userData();
		// a user who never applied may come without a type or a status
		data.userModel.setUserType(null);
		data.userModel.setIsAuth(null);
		data.findViewById(R.id.expert_identity).performClick();
		// Null type and status must still let the expert row open the certificate.
		assertEquals(ActivityExpertCertificate.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
		// a refused expert applies again, once; the business row refuses him
		data.userModel.setUserType("专家");
		data.userModel.setIsAuth("3");
		// Clearing earlier starts lets the following checks see only what this tap started.
		shadowOf(data).clearNextStartedActivities();
		data.findViewById(R.id.expert_identity).performClick();
		assertEquals(ActivityExpertCertificate.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
		// A second null proves the tap started exactly one screen.
		assertNull(shadowOf(data).getNextStartedActivity());
		data.findViewById(R.id.bussiness_identity).performClick();
		assertEquals("你已经认证了专家,如需修改,请与客服联系!", ShadowToast.getTextOfLatestToast());
		// The business row refuses with a toast and starts nothing.
		assertNull(shadowOf(data).getNextStartedActivity());
	}

	/** Adds one experience through the time picker and waits for the list to show it. */
	private static void addExperience(ActivityExpertCertificate cert, String content) {
		// The count taken before the tap lets the wait tell when exactly one row was added.
		int before = cert.addLayout.getChildCount();
		cert.findViewById(R.id.btn_add).performClick();
		// The content box is taken to be the popup's last child, so this depends on the popup's
		// layout order.
		ViewGroup popup = (ViewGroup) cert.timePicker.getContentView();
		((EditText) popup.getChildAt(popup.getChildCount() - 1)).setText(content);
		withText(popup, "确定").performClick();
		idleUntil(() -> cert.addLayout.getChildCount() == before + 1);
	}

	/** The category page's script handing the checked entry to the app, as de.JsCB does. */
	static void choose(WebViewActivity page, String code, String info) {
		// The page registers its bridge under the JavaScript name de; the test calls JsCB directly
		// instead of running any script.
		JSInterface de = (JSInterface) shadowOf(page.webView).getJavascriptInterface("de");
		// JSONObject.quote turns the entry into a JSON string, so info arrives as text holding
		// JSON: {"code":"行业","info":"{\"name\":\"养殖场\",...}"}.
		de.JsCB("{\"code\":\"" + code + "\",\"info\":" + JSONObject.quote(info) + "}");
		// The callback finishes the page; waiting here keeps edit's isFinishing check from running
		// too early.
		idleUntil(page::isFinishing);
	}

	/** The user as the backend keeps it. */
	static UserModel stored(String id) {
		// Reads the user from the backend by id, so assertions see what was uploaded rather than
		// the app's cached user.
		return GsonUtils.ConvertResponseEntity(AppTestSupport.post("http://www.service-host.example/Service/User/GetUserById", "id", id),
				new TypeToken<ResponseEntity<UserModel>>() {
				}).getData();
	}

	/** A small picture written to file, as the album or the crop screen leaves it. */
	private static File picture(File file) throws Exception {
		// mkdirs covers a photoPath whose folder does not exist yet; its result is ignored.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 40 by 40 ARGB bitmap saved as PNG, for which the quality of 100 is ignored, is
			// enough to decode and upload.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
