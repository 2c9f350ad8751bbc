/*
 * Robolectric tests of the question feature on a 480 by 800 dp screen, so list rows are laid out
 * and can be found and tapped. Setup comes from MyPetsTest, and screens are reached by the taps a
 * user makes; child screens are built from the intents their parents start. Some state is made
 * through direct backend posts, such as adding a question, and question reads what the backend
 * holds so that counts can be checked against the screen.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.*;
import static com.quavoro.deonline.MyPetsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions: ask from home (type, text, photo), the list and its search, the detail with like, collect, answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class QuestionsTest {

	/**
	 * Base of the service paths used by question and by the direct Question/Add post.
	 */
	static final String HOST = "http://www.service.example/Service/";

	@Before
	public void setUp() throws Exception {
		// Reuses MyPetsTest's setup so both classes start from the same backend and session.
		new MyPetsTest().setUp();
	}

	/** The question list, opened from the home tab. */
	static ActivityAnswer questionList() {
		// A fresh main activity on each call, so a call made after switching users shows the list
		// as that user sees it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.to_ask).performClick();
		return next(main, ActivityAnswer.class);
	}

	/** Taps the list's row that shows the text and returns the question detail it opens. */
	static ActivityProAsk open(ActivityAnswer list, String text) {
		waitFor(() -> shows(list.listView, text));
		ListView rows = list.listView;
		// The search starts at child 1, so child 0 is never matched; the wait above means some
		// child shows the text, which ends the loop.
		int row = 1;
		while (!shows(rows.getChildAt(row), text)) {
			row++;
		}
		// The position passed equals the child index, which holds only while the list is scrolled
		// to the top.
		rows.performItemClick(rows.getChildAt(row), row, 0);
		ActivityProAsk detail = next(list, ActivityProAsk.class);
		// The detail fills its content asynchronously; waiting on tv_content means it has loaded.
		waitFor(() -> text.equals(((TextView) detail.findViewById(R.id.tv_content)).getText().toString()));
		return detail;
	}

	static JsonObject question(String id, UserModel viewer) {
		// Posts with the viewer's token and unwraps the data object of the response.
		return JsonParser.parseString(post(HOST + "Question/GetQuestionById", "id", id, "token", viewer.getToken()))
				.getAsJsonObject().getAsJsonObject("data");
	}

	@Test
	public void askAQuestionWithAPhotoAndFindItInTheList() throws Exception {
		loggedIn("13900002401", "pw");
		ActivityAnswer list = questionList();
		list.findViewById(R.id.imbtn_right).performClick();
		IntentForResult ask = started(list, ActivityAsk.class);
		ActivityController<ActivityAsk> asking = Robolectric.buildActivity(ActivityAsk.class, ask.intent).setup();
		ActivityAsk form = asking.get();
		form.findViewById(R.id.btn_summit).performClick();
		// Submit checks the type before the text, so with neither set the type toast comes first.
		assertEquals("请选择动物类别", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.ll_type).performClick();
		IntentForResult type = started(form, ActivityPublishProType.class);
		ActivityPublishProType types = show(ActivityPublishProType.class, type.intent);
		// tv_jia_qin chooses 家禽; the type screen's result is handed back to the form by hand.
		types.findViewById(R.id.tv_jia_qin).performClick();
		shadowOf(form).receiveResult(type.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("家禽", ((EditText) form.findViewById(R.id.tv_name)).getText().toString());
		form.findViewById(R.id.btn_summit).performClick();
		assertEquals("请描述你的问题", ShadowToast.getTextOfLatestToast());
		takePhoto(form, addTile(form));
		((EditText) form.findViewById(R.id.et_content)).setText("小鸡不吃食怎么办");
		// logged out meanwhile: the login screen opens, and submit is ready again on return
		MApplication.setCurrentUser(null);
		form.findViewById(R.id.btn_summit).performClick();
		started(form, ActivityLogIn.class);
		assertTrue(form.findViewById(R.id.btn_summit).isClickable());
		// The refused submit must also have closed its progress dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		loggedIn("13900002401", "pw");
		form.findViewById(R.id.btn_summit).performClick();
		waitFor(form::isFinishing);
		asking.destroy();
		shadowOf(list).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);

		// the search finds it; the detail shows its kind and photo
		((EditText) list.findViewById(R.id.et_search)).setText("小鸡");
		// Typing runs the search; exactly one match is expected for 小鸡.
		waitFor(() -> list.questions.size() == 1);
		ActivityProAsk detail = open(list, "小鸡不吃食怎么办");
		// The detail shows the type as its code, 2 for the 家禽 chosen above.
		assertEquals("2", ((TextView) detail.findViewById(R.id.tv_product_type)).getText().toString());
		assertEquals(1, detail.imageUrls.size());
		assertTrue(detail.imageUrls.get(0).contains("/Upload/"));
	}

	@Test
	public void othersLikeCollectAndAnswerAndTheAskerOpensTheExpert() throws Exception {
		UserModel asker = register("13900002402", "pw");
		// The question is added straight through the backend as the asker, so the logged-in expert
		// starts on another user's question.
		String id = JsonParser.parseString(post(HOST + "Question/Add", "token", asker.getToken(),
				"MtContent", "狗咳嗽", "AnimalFullName", "狗")).getAsJsonObject().getAsJsonObject("data")
				.get("Id").getAsString();
		UserModel expert = loggedIn("13900002403", "pw");
		ActivityProAsk detail = open(questionList(), "狗咳嗽");
		detail.supportButton.performClick();
		// Like and collect toggle: the first tap takes each count from 0 to 1 and the second back
		// to 0, checked on screen and on the backend.
		waitFor(() -> "1".equals(detail.supportButton.getText().toString()));
		detail.collectButton.performClick();
		waitFor(() -> "1".equals(detail.collectButton.getText().toString()));
		assertEquals("1 1", fields(question(id, expert), "ZanNum", "CollectNum"));
		detail.supportButton.performClick();
		waitFor(() -> "0".equals(detail.supportButton.getText().toString()));
		detail.collectButton.performClick();
		waitFor(() -> "0".equals(detail.collectButton.getText().toString()));
		assertEquals("0 0", fields(question(id, expert), "ZanNum", "CollectNum"));

		detail.commentButton.performClick();
		assertEquals(View.VISIBLE, detail.inputLayout.getVisibility());
		// Robolectric's activity reports as focused only what a test says (here the box the tap focused)
		shadowOf(detail).setCurrentFocus(detail.inputEdit);
		// a refused answer leaves send ready for another try
		String token = MApplication.getToken();
		MApplication.setToken("");
		detail.inputEdit.setText("多喝温水");
		detail.sendButton.performClick();
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(detail.sendButton.isClickable());
		MApplication.setToken(token);
		detail.inputEdit.setText("多喝温水");
		detail.sendButton.performClick();
		waitFor(() -> shows(detail.commentList, "多喝温水"));
		// One stored answer raises the backend's CommentNum to 1.
		assertEquals(1, question(id, expert).get("CommentNum").getAsInt());

		// the asker sees the answer and its author opens the chat with that expert
		loggedIn("13900002402", "pw");
		ActivityProAsk mine = open(questionList(), "狗咳嗽");
		waitFor(() -> shows(mine.commentList, "多喝温水"));
		// As the asker, tapping the answer row starts the expert chat with expertId set to the
		// answering user's id.
		mine.commentList.performItemClick(mine.commentList.getChildAt(0), 0, 0);
		assertEquals(expert.getId(), started(mine, ActivityAskExpert.class).intent.getStringExtra("expertId"));
		// and the me tab's my questions page lists it with its answer
		MainActivity main = meTab();
		main.findViewById(R.id.my_question).performClick();
		WebViewOtherActivity page = next(main, WebViewOtherActivity.class);
		// The page's URL is fetched with post, and its text must list the question with its answer
		// count.
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, post(url).contains("狗咳嗽 (1条回答)"));
	}
}
