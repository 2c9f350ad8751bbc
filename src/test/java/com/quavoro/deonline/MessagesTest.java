/*
 * Checks how messages created by one user's actions reach another user. This covers the messages
 * tab's three lists and their unread dots, and the screens that rows, in-app broadcasts and
 * notification taps open. actOn() registers the other user and logs me in. The other user then
 * leaves me a message, answers my question and orders my product through the service routes. After
 * that, me, other and main hold the state the tests share. Started activities are taken from
 * Robolectric's queues and built by hand, and call() queries the server to confirm read and delete
 * state.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.backend;
import static com.quavoro.deonline.AppTestSupport.idleFor;
import static com.quavoro.deonline.AppTestSupport.idleUntil;
import static com.quavoro.deonline.AppTestSupport.idleUntilReplied;
import static com.quavoro.deonline.AppTestSupport.loggedIn;
import static com.quavoro.deonline.AppTestSupport.loggedOut;
import static com.quavoro.deonline.AppTestSupport.post;
import static com.quavoro.deonline.AppTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavoro.deonline.bean.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The messages tab, system messages and push intents, with messages that other users' actions made. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	/**
	 * Routes are posted through AppTestSupport.post, and the order list URL the app passes on is
	 * compared against this base.
	 */
	private static final String HOST = "http://www.app-server.example/Service/";

	/**
	 * Set by actOn() and replaced by every test; main is set by openMessagesTab() or by the test
	 * itself.
	 */
	private UserModel other;
	private UserModel me;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		backend();
		loggedOut();
	}

	private static JsonObject call(String route, String... keyValues) {
		// The reply body must be a JSON object; any other JSON throws IllegalStateException.
		return JsonParser.parseString(post(HOST + route, keyValues)).getAsJsonObject();
	}

	private static String dataId(JsonObject reply) {
		// data.Id is the id of the row that an Add route created.
		return reply.getAsJsonObject("data").get("Id").getAsString();
	}

	/** Another user leaves me a message, answers my question and books my product; I log in. */
	private String[] actOn(String myMobile, String otherMobile) throws Exception {
		other = register(otherMobile, "pw");
		me = loggedIn(myMobile, "pw");
		String question = dataId(call("Question/Add", "token", me.getToken(), "MtContent", "猪不吃食"));
		String product = dataId(call("Product/Add", "token", me.getToken(), "Name", "饲料"));
		call("LeaveMsg/Add", "token", other.getToken(), "ToUserId", me.getId(), "MtContent", "你好");
		call("QuestionComment/Add", "token", other.getToken(), "QuestionId", question, "MtContent", "换饲料");
		String order = dataId(call("Order/Add", "token", other.getToken(), "ProductId", product));
		// Callers index this array as question, product, order.
		return new String[] { question, product, order };
	}

	private static JsonObject firstMessage(String token, String type) {
		// Takes the first message of that type; an empty list throws IndexOutOfBoundsException.
		return call("Msg/List", "token", token, "infoType", type).getAsJsonArray("datas").get(0).getAsJsonObject();
	}

	private static int unread(String token, String type) {
		return call("Msg/UnReadNum", "token", token, "infoType", type).get("data").getAsInt();
	}

	private ListView openMessagesTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rbt_message).performClick();
		// The tab's list is inflated after the click, so the lookup is retried until it exists.
		idleUntil(() -> main.findViewById(R.id.list) != null);
		return main.findViewById(R.id.list);
	}

	/** Waits for the list to show that many messages, between the pull header and footer. */
	private static void waitRows(ListView list, int messages) {
		// For example, one message means 3 in the adapter, the list and its laid-out children.
		// Requiring all three waits until the rows are laid out, so getChildAt finds them.
		idleUntil(() -> list.getAdapter().getCount() == messages + 2 && list.getCount() == messages + 2
				&& list.getChildCount() == messages + 2);
	}

	private static void waitVisibility(View view, int visibility) {
		idleUntil(() -> view.getVisibility() == visibility);
	}

	/** Clicks the message row at the list position (the pull header is position 0). */
	private Intent clickRow(ListView list, int position) {
		// The position doubles as the child index, which holds only while the list shows from its
		// top with every row laid out.
		list.performItemClick(list.getChildAt(position), position, 0);
		idleFor(300);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void leaveMessageIsReadAndDeletedFromTheList() throws Exception {
		actOn("13900000201", "13900000202");
		ListView list = openMessagesTab();
		View dot = main.findViewById(R.id.leave_dot);
		// Both the leave-message and answer dots show, since each type has an unread message.
		waitVisibility(dot, View.VISIBLE);
		waitVisibility(main.findViewById(R.id.expert_dot), View.VISIBLE);
		waitRows(list, 1);

		// Opening the message marks it read: its dot hides and the server's unread count drops to
		// 0, while the answer dot stays on.
		Intent chat = clickRow(list, 1);
		assertEquals(ActivityAskExpert.class.getName(), chat.getComponent().getClassName());
		assertEquals(other.getId(), chat.getStringExtra("expertId"));
		waitVisibility(dot, View.INVISIBLE);
		assertEquals(0, unread(me.getToken(), "留言信息"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.expert_dot).getVisibility());

		ViewGroup row = (ViewGroup) list.getChildAt(1);
		// The row's second child holds the delete text at index 0. Clicking it deletes on the
		// server, which afterwards lists no leave messages.
		TextView delete = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
		assertEquals("删除", delete.getText().toString());
		delete.performClick();
		idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_point).getVisibility());
		assertEquals(0, call("Msg/List", "token", me.getToken(), "infoType", "留言信息").getAsJsonArray("datas").size());
	}

	@Test
	public void answersOrdersAndSystemMessagesOpenTheirScreens() throws Exception {
		String[] ids = actOn("13900000203", "13900000204");
		// My product's evaluation and booking, plus the notice inserted next, make the three rows
		// of the system list.
		call("ProductComment/Add", "token", other.getToken(), "ProductId", ids[1], "OrderId", ids[2],
				"MtContent", "好", "Score", "5");
		JsonObject notice = new JsonObject();
		notice.addProperty("ToUserId", me.getId());
		notice.addProperty("InfoType", "系统推送");
		notice.addProperty("Title", "系统维护");
		notice.addProperty("MtContent", "今晚系统维护");
		notice.addProperty("IsRead", "0");
		backend().insert("Msg", notice);
		ListView list = openMessagesTab();

		waitRows(list, 1);
		idleUntilReplied(); // the leave messages are asked for more than once
		// the other tab's list is emptied at once, before its answers come (the locked backend holds them)
		synchronized (backend()) {
			main.findViewById(R.id.expert_message).performClick();
			idleFor(100);
			assertEquals(2, list.getChildCount()); // the pull header and footer
		}
		idleUntilReplied();
		// Once the held replies arrive, the answer list shows the one answer, and its row opens
		// ActivityProAsk for my question.
		waitRows(list, 1);
		Intent answer = clickRow(list, 1);
		assertEquals(ActivityProAsk.class.getName(), answer.getComponent().getClassName());
		assertEquals(ids[0], answer.getStringExtra("ID"));

		main.findViewById(R.id.system_message).performClick();
		waitRows(list, 3);
		Intent system = clickRow(list, 1);
		Intent evaluated = clickRow(list, 2);
		Intent booked = clickRow(list, 3);
		assertEquals(ActivityProduct.class.getName(), evaluated.getComponent().getClassName());
		assertEquals(ids[1], evaluated.getStringExtra("ID"));
		// The booking row starts a web screen on my order list, with my token in the URL.
		assertEquals(HOST + "My/OrderList?token=" + me.getToken(), booked.getStringExtra("URL"));

		ActivityMsgSystem screen = Robolectric.buildActivity(ActivityMsgSystem.class, system).setup().get();
		assertEquals("今晚系统维护", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
		// Showing the system message marks the system messages read on the server.
		assertEquals(0, unread(me.getToken(), "系统推送"));
	}

	/** A push as the JPush SDK hands it on: the message's fields, a JSON text, in EXTRA_EXTRA. */
	private static Bundle pushOf(JsonObject message) {
		Bundle extras = new Bundle();
		extras.putString(JPushInterface.EXTRA_EXTRA, message.toString());
		return extras;
	}

	/** What the device reports as the top activity of the running task. */
	private static void topActivity(ComponentName top) {
		// Robolectric's ActivityManager shadow reports this single task. Tests set it to
		// MainActivity or to a launcher to choose between the two push paths.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** The activities started since the last look, first first. */
	private static List<Intent> started(Activity activity) {
		List<Intent> all = new ArrayList<Intent>();
		// getNextStartedActivity hands out the newest first, so inserting each at index 0 leaves
		// the list oldest first. The queue is empty afterwards.
		for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
			all.add(0, i);
		}
		return all;
	}

	/** The user opens the push's notification: JPush's broadcast, to the manifest's receiver. */
	private static Intent opened(JsonObject message) {
		Context app = RuntimeEnvironment.getApplication();
		// Sent on the application, so the manifest's receiver handles it, and the screen it starts
		// is queued on the application's shadow rather than an activity's.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtras(pushOf(message)));
		idleFor(100);
		return shadowOf((Application) app).getNextStartedActivity();
	}

	private Intent broadcast(JsonObject message) {
		// The JPUSH action reaches the running MainActivity, and the screen it starts is queued on
		// main.
		main.sendBroadcast(new Intent("JPUSH").putExtras(pushOf(message)));
		idleFor(100);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void eachPushTypeOpensItsScreenOnTheRunningApp() throws Exception {
		String[] ids = actOn("13900000205", "13900000206");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		topActivity(main.getComponentName());
		// Discards what MainActivity started during setup, so broadcast() sees only what each push
		// starts.
		started(main);

		Intent chat = broadcast(firstMessage(me.getToken(), "留言信息"));
		assertEquals(ActivityAskExpert.class.getName(), chat.getComponent().getClassName());
		assertEquals(other.getId(), chat.getStringExtra("expertId"));
		Intent answer = broadcast(firstMessage(me.getToken(), "专家解答"));
		assertEquals(ActivityProAsk.class.getName(), answer.getComponent().getClassName());
		assertEquals(ids[0], answer.getStringExtra("ID"));
		Intent orders = broadcast(firstMessage(me.getToken(), "产品预定"));
		assertEquals(WebViewOtherActivity.class.getName(), orders.getComponent().getClassName());
		assertTrue(orders.getStringExtra("URL").endsWith("/Service/My/OrderList?token=" + me.getToken()));
	}

	@Test
	public void notificationOpensTheAppThenTheScreenItNames() throws Exception {
		String[] ids = actOn("13900000207", "13900000208");
		call("ProductComment/Add", "token", other.getToken(), "ProductId", ids[1], "OrderId", ids[2],
				"MtContent", "好", "Score", "5");
		// With a launcher on top, the tap goes through BrodoctActivity. It starts MainActivity and
		// then the answer screen, and finishes.
		topActivity(new ComponentName("com.android.launcher", "com.android.launcher.Launcher"));
		Intent tapped = opened(firstMessage(me.getToken(), "专家解答"));
		assertEquals(BrodoctActivity.class.getName(), tapped.getComponent().getClassName());
		// An activity that finishes in onCreate goes no further than onCreate.
		Activity brodoct = Robolectric.buildActivity(BrodoctActivity.class, tapped).create().get();
		assertTrue(brodoct.isFinishing());
		List<Intent> started = started(brodoct);
		assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
		assertEquals(ActivityProAsk.class.getName(), started.get(1).getComponent().getClassName());

		// MainActivity built from that intent itself starts ActivityProAsk for my question.
		main = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
		Intent answer = started(main).get(0);
		assertEquals(ActivityProAsk.class.getName(), answer.getComponent().getClassName());
		assertEquals(ids[0], answer.getStringExtra("ID"));

		topActivity(main.getComponentName());
		// With main on top, a booking tap through BrodoctActivity starts only the product screen,
		// with my product's id.
		tapped = opened(firstMessage(me.getToken(), "产品预定"));
		started = started(Robolectric.buildActivity(BrodoctActivity.class, tapped).create().get());
		assertEquals(1, started.size());
		assertEquals(ActivityProduct.class.getName(), started.get(0).getComponent().getClassName());
		assertEquals(ids[1], started.get(0).getStringExtra("ID"));
	}
}
