/*
 * Drives the expert screen and the screens it opens under Robolectric, against the backend that
 * AppTestSupport provides. Each test seeds an expert with expert(), using both the service routes
 * and direct table inserts, then logs a second user in. It reaches ActivityExpert through the
 * related tab with openFromRelatedTab(). The system launches no activities here. A click only
 * queues an intent, which the test takes with next() and builds into the target activity itself.
 * Replies arrive asynchronously, so every check on loaded data first waits with idleUntil on a
 * condition.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.backend;
import static com.quavoro.deonline.AppTestSupport.idleFor;
import static com.quavoro.deonline.AppTestSupport.idleUntil;
import static com.quavoro.deonline.AppTestSupport.loggedIn;
import static com.quavoro.deonline.AppTestSupport.post;
import static com.quavoro.deonline.AppTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavoro.deonline.bean.LeaveMsgModel;
import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.quavoro.deonline.photoutil.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The expert's pages, reached from the related tab's expert list: details, collect, products, pets, chat. */
@RunWith(RobolectricTestRunner.class)
public class ExpertPagesTest {

	/**
	 * Base of the service routes that post() calls; tests use it to write data under a given
	 * user's token and to read back what the app changed.
	 */
	private static final String HOST = "http://www.service.example/Service/";

	@Before
	public void setUp() throws Exception {
		// backend() is called only for its effect, and loggedOut() leaves each test without a
		// session, so a test that needs a viewer calls loggedIn itself.
		backend();
		AppTestSupport.loggedOut();
	}

	/** A shop expert with an avatar, an experience, an evaluated product and the given products and pets. */
	static UserModel expert(String mobile, int products, int pets) throws Exception {
		// The expert registers first, because its token authorizes the UpdateInfo and
		// UserExperience posts that set the user type, nickname, signature, company, avatar path
		// and one experience.
		UserModel u = register(mobile, "pw");
		post(HOST + "User/UpdateInfo", "token", u.getToken(), "UserType", "商户", "NickName", "老王",
				"Signature", "养猪二十年", "CompanyName", "王氏牧场", "ImgHead", "/Upload/seed/head.png");
		post(HOST + "UserExperience/Add", "token", u.getToken(), "MtContent", "县畜牧站兽医", "BeginTime",
				"2001-01-01", "EndTime", "2010-01-01");
		// Products go straight into the tables. insert() fills the generated Id into p, which keys
		// the picture row and the comment. Only product 0 gets a comment, so the evaluation page
		// holds exactly one entry.
		for (int i = 0; i < products; i++) {
			JsonObject p = row("CreateMan", u.getId(), "Name", "猪饲料" + i, "Price", "12.50", "MtIntro", "好饲料");
			backend().insert("Product", p);
			backend().insert("ProductPic", row("ProductId", p.get("Id").getAsString(), "ImgPic", "/Upload/seed/p.png"));
			if (i == 0) {
				backend().insert("ProductComment", row("ProductId", p.get("Id").getAsString(), "CreateMan",
						u.getId(), "MtContent", "饲料不错", "Score", "5"));
			}
		}
		// Names and Num both count up from 0 in insert order, which the pet test uses to check the
		// order the list shows.
		for (int i = 0; i < pets; i++) {
			backend().insert("UserAnimal", row("CreateMan", u.getId(), "AnimalFullName", "猪" + i, "Num", "" + i,
					"MinAge", "22", "MaxAge", "8", "Headlth", "80"));
		}
		return u;
	}

	/**
	 * Builds a flat JSON object of string properties from alternating keys and values. For
	 * example, row("A", "1", "B", "2") gives {"A":"1","B":"2"}. An odd argument count throws
	 * ArrayIndexOutOfBoundsException at the last key.
	 */
	static JsonObject row(String... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			o.addProperty(keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	/** Opens the related tab, clicks the expert's row and builds the screen from the started intent. */
	static ActivityExpert openFromRelatedTab(String expertId) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fresh MainActivity is set up on every call, and the related tab is chosen by clicking
		// its radio button.
		main.findViewById(R.id.rbt_related).performClick();
		// The fragment's view exists only after the tab switch is processed, so the list is looked
		// up once it does.
		idleUntil(() -> main.relatedFragment.getView() != null);
		ListView list = (ListView) main.relatedFragment.getView().findViewById(R.id.list);
		// A one-element array lets the lambda record the position; -1 means not found yet. Rows of
		// other types are skipped, and if several match, the last one is kept.
		int[] row = { -1 };
		idleUntil(() -> {
			for (int i = 0; i < list.getCount(); i++) {
				Object o = list.getItemAtPosition(i);
				if (o instanceof UserModel && expertId.equals(((UserModel) o).getId())) {
					row[0] = i;
				}
			}
			return row[0] >= 0;
		});
		// The item click only queues an intent. The expert screen is built from it, and a non-null
		// user means its details reply has been handled.
		shadowOf(list).performItemClick(row[0]);
		ActivityExpert expert = Robolectric.buildActivity(ActivityExpert.class, next(main)).setup().get();
		idleUntil(() -> expert.user != null);
		return expert;
	}

	/**
	 * Consumes the most recently started intent of this activity, or null if there is none, so
	 * each started screen can be taken only once.
	 */
	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	static String text(View root, int id) {
		// Throws ClassCastException if the view is not a TextView and NullPointerException if the
		// id is absent under root.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsPagerShowsTheExpertAndCollects() throws Exception {
		UserModel u = expert("13911110001", 1, 0);
		UserModel me = loggedIn("13911110002", "pw");
		ActivityExpert screen = openFromRelatedTab(u.getId());

		// Four pages with these titles. The name, the phone with only its first three and last
		// four digits shown, and the company all come from the seeded profile.
		assertEquals(Arrays.asList("基础资料", "过往经历", "他的评价", "他的店铺"), screen.pageTitles);
		assertEquals(4, screen.pager.getAdapter().getCount());
		assertEquals("老王", text(screen.findViewById(android.R.id.content), R.id.tv_name));
		assertEquals("139****0001", text(screen.basicView, R.id.tv_phone));
		assertEquals("王氏牧场", text(screen.shopView, R.id.tv_company));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.img_story).getVisibility());
		// The experience and the one product comment seeded in expert() come first in their
		// adapters.
		assertEquals("县畜牧站兽医", ((UserExperienceModel) screen.experienceAdapter.getItem(0)).getMtContent());
		assertEquals("饲料不错", ((UserProductCommentModel) screen.evaluateAdapter.getItem(0)).getMtContent());

		// Tapping the avatar opens the image pager. The first URL is checked only by its end,
		// since the avatar path is given with a prefix in front.
		screen.findViewById(R.id.img).performClick();
		Intent pager = next(screen);
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertTrue(pager.getStringArrayListExtra("image_urls").get(0).endsWith("/Upload/seed/head.png"));

		// Collect is a toggle. After each click the test waits for the button label to change,
		// then reads IsCollect with the viewer's token: 1 after the first click, 0 after the
		// second.
		screen.collectButton.performClick();
		idleUntil(() -> screen.collectButton.getText().toString().equals("已收藏"));
		assertTrue(post(HOST + "User/GetUserById", "id", u.getId(), "token", me.getToken()).contains("\"IsCollect\":1"));
		screen.collectButton.performClick();
		idleUntil(() -> screen.collectButton.getText().toString().equals("+ 收藏"));
		assertTrue(post(HOST + "User/GetUserById", "id", u.getId(), "token", me.getToken()).contains("\"IsCollect\":0"));
	}

	@Test
	public void hisProductsLoadPageByPageAndOpenTheProduct() throws Exception {
		UserModel u = expert("13911110011", 12, 0);
		loggedIn("13911110012", "pw");
		ActivityExpert expert = openFromRelatedTab(u.getId());

		// With 12 products, the first page shows 10 and one more load adds the remaining 2. A
		// further load, idled for 300 ms, adds nothing past the end.
		expert.shopView.findViewById(R.id.ll_product).performClick();
		ActivityExpertProduct screen = Robolectric.buildActivity(ActivityExpertProduct.class, next(expert)).setup().get();
		idleUntil(() -> screen.adapter != null);
		assertEquals(10, screen.adapter.getCount());
		screen.onLoadMore();
		idleUntil(() -> screen.adapter.getCount() == 12);
		screen.onLoadMore();
		idleFor(300);
		assertEquals(12, screen.adapter.getCount());

		// Position 1 opens products.get(0), so one row comes before the products in the list.
		shadowOf(screen.listView).performItemClick(1);
		Intent product = next(screen);
		assertEquals(ActivityProduct.class.getName(), product.getComponent().getClassName());
		assertEquals(screen.products.get(0).getId(), product.getStringExtra("ID"));
	}

	@Test
	public void hisPetsLoadPageByPage() throws Exception {
		UserModel u = expert("13911110021", 0, 12);
		loggedIn("13911110022", "pw");
		ActivityExpert expert = openFromRelatedTab(u.getId());

		// Pets are listed in reverse insert order. The first page of 10 starts with pet 11, and
		// after one more load the last row is pet 0.
		expert.basicView.findViewById(R.id.ll_pet).performClick();
		ActivityHisPets screen = Robolectric.buildActivity(ActivityHisPets.class, next(expert)).setup().get();
		idleUntil(() -> screen.pets.size() == 10);
		assertEquals("猪11", screen.pets.get(0).getAnimalFullName());
		screen.onLoadMore();
		idleUntil(() -> screen.adapter.getCount() == 12);
		assertEquals("猪0", screen.pets.get(11).getAnimalFullName());
	}

	@Test
	public void leaveMessagesWithTextAndPictureAndSeeTheAnswerOnPush() throws Exception {
		UserModel u = expert("13911110031", 0, 0);
		UserModel me = loggedIn("13911110032", "pw");
		ActivityExpert expert = openFromRelatedTab(u.getId());

		expert.askButton.performClick();
		Intent ask = next(expert);
		// The controller is kept so that a new intent can later be delivered to the same chat
		// screen.
		ActivityController<ActivityAskExpert> controller = Robolectric.buildActivity(ActivityAskExpert.class, ask).setup();
		ActivityAskExpert chat = controller.get();
		// The title shows the expert's nickname once the chat has loaded the expert.
		idleUntil(() -> "老王".equals(chat.titleBar.tv_title.getText().toString()));

		chat.inputEdit.setText("猪不吃食怎么办");
		chat.findViewById(R.id.btn_send).performClick();
		idleUntil(() -> chat.leaveMsgs.size() == 1);
		assertEquals("猪不吃食怎么办", chat.leaveMsgs.get(0).getMtContent());

		// The picture flow needs mounted external storage and a real PNG file, so a blank 40 by 30
		// image is written with ImageIO.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		File picture = File.createTempFile("pig", ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
		// The image button opens a dialog whose photo entry starts a pick for result. The test
		// answers that request with the file's URI and then confirms the dialog that follows.
		chat.findViewById(R.id.iv_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("你确定要发送图片", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The second message has an image path only after the upload reply, so the wait covers
		// both the count and the path.
		idleUntil(() -> chat.leaveMsgs.size() == 2 && chat.leaveMsgs.get(1).getImgPic() != null);
		assertTrue(chat.leaveMsgs.get(1).getImgPic().contains("/Upload/"));

		// The expert answers through the service as itself. A new intent whose onNewIntent extra
		// is the expert's id makes the open chat fetch again, so the reply becomes the third
		// message.
		post(HOST + "LeaveMsg/Add", "token", u.getToken(), "ToUserId", me.getId(), "MtContent", "少喂点");
		controller.newIntent(new Intent(ask).putExtra("onNewIntent", u.getId()));
		idleUntil(() -> chat.leaveMsgs.size() == 3);
		LeaveMsgModel answer = chat.leaveMsgs.get(2);
		assertEquals(u.getId(), answer.getFromUserId());
		assertEquals("少喂点", answer.getMtContent());

		// Whitespace-only input counts as empty and is refused with a toast.
		chat.inputEdit.setText(" \n");
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals("内容为空是被禁止的", ShadowToast.getTextOfLatestToast());
	}

}
