/*
 * Opens a product's detail the way a user reaches it, through the related tab's product list, and
 * tests likes, collects, comments, star ratings, the picture pager and ordering. Each step
 * compares what the screen shows with what the backend reports for the viewer's token, which state
 * reads. openFromRelatedTab waits for the experts reply before switching to products, then finds
 * the product's row by id. The comment, evaluation and answer screens are built directly from
 * intents, with no navigation.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.backend;
import static com.quavoro.deonline.AppTestSupport.idleUntil;
import static com.quavoro.deonline.AppTestSupport.loggedIn;
import static com.quavoro.deonline.AppTestSupport.post;
import static com.quavoro.deonline.ExpertPagesTest.expert;
import static com.quavoro.deonline.ExpertPagesTest.next;
import static com.quavoro.deonline.HomeTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.quavoro.deonline.photoutil.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product's pages, reached from the related tab's product list: detail, like, collect, comments, order. */
@RunWith(RobolectricTestRunner.class)
public class ProductPagesTest {

	private static final String HOST = "http://www.service.example/Service/";

	@Before
	public void setUp() throws Exception {
		backend();
		AppTestSupport.loggedOut();
	}

	/** The newest product of the expert, opened from the related tab's product list. */
	static ActivityProduct openFromRelatedTab(UserModel expert) {
		// The lazy pattern keeps the first Id in the reply and drops everything else. For example,
		// a reply with Ids "7" and then "3" becomes "7".
		String productId = post(HOST + "Product/GetProductListByUserId", "userId", expert.getId())
				.replaceAll("(?s).*?\"Id\":\"(\\d+)\".*", "$1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rbt_related).performClick();
		// The fragment's view exists only once the tab has been shown, so this waits for it first.
		idleUntil(() -> main.relatedFragment.getView() != null);
		ListView list = (ListView) main.relatedFragment.getView().findViewById(R.id.list);
		// the tab opens on the experts; their reply must be in before the product tab is chosen
		idleUntil(() -> list.getCount() > 2 && list.getItemAtPosition(1) instanceof UserModel);
		main.relatedFragment.getView().findViewById(R.id.tv_product).performClick();
		// A one-element array lets the lambda store the row it found.
		int[] row = { -1 };
		idleUntil(() -> {
			// The row's position is not known in advance, so each round rescans the whole list for
			// the product's id.
			for (int i = 0; i < list.getCount(); i++) {
				Object o = list.getItemAtPosition(i);
				if (o instanceof ProductModel && productId.equals(((ProductModel) o).getId())) {
					row[0] = i;
				}
			}
			return row[0] >= 0;
		});
		shadowOf(list).performItemClick(row[0]);
		// This next returns the intent that the row tap started, and the detail screen is built
		// from it.
		ActivityProduct product = Robolectric.buildActivity(ActivityProduct.class, next(main)).setup().get();
		// Waits until the product has loaded and the comment adapter exists, so tests can read
		// both right away.
		idleUntil(() -> product.product.getId() != null && product.adapter != null);
		return product;
	}

	static int icon(TextView button) {
		// Reads the left compound drawable and asks its shadow for the resource it was made from,
		// so the tests can compare it with drawable ids.
		Drawable d = button.getCompoundDrawables()[0];
		return shadowOf(d).getCreatedFromResId();
	}

	/** The product as the backend shows it to the user of that token. */
	static String state(ActivityProduct screen, UserModel viewer) {
		// The viewer's token makes per-viewer fields such as IsCollect match that user.
		return post(HOST + "Product/GetProductById", "id", screen.product.getId(), "token", viewer.getToken());
	}

	@Test
	public void detailShowsPicturesAndCommentsAndLikeAndCollectChangeCounts() throws Exception {
		UserModel u = expert("13922220001", 1, 0);
		UserModel me = loggedIn("13922220002", "pw");
		ActivityProduct screen = openFromRelatedTab(u);

		assertEquals("老王", screen.nameView.getText().toString());
		assertEquals("¥12.50", screen.priceView.getText().toString());
		assertEquals(1, screen.picLayout.getChildCount());
		assertEquals(1, screen.adapter.getCount());
		UserProductCommentModel comment = (UserProductCommentModel) screen.adapter.getItem(0);
		assertEquals("饲料不错", comment.getMtContent());
		// the score fills that many of the five stars; a decimal one part of a star, a missing one none
		for (String score : new String[] { "5", "4.5", "" }) {
			comment.setScore(score);
			// A new row view is inflated for each score, so every pass binds from scratch.
			RatingBar stars = screen.adapter.getView(0, null, screen.commentList).findViewById(R.id.rb_level);
			assertEquals(5, stars.getNumStars());
			assertEquals(score.isEmpty() ? 0 : Float.parseFloat(score), stars.getRating(), 0.01);
		}
		screen.picLayout.getChildAt(0).performClick();
		// Tapping a picture opens the image pager with the product's picture addresses.
		Intent pager = next(screen);
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertTrue(pager.getStringArrayListExtra("image_urls").get(0).endsWith("/Upload/seed/p.png"));

		screen.supportButton.performClick();
		// The count on the button goes up to 1 and its icon switches to selected once the backend
		// confirms.
		idleUntil(() -> screen.supportButton.getText().toString().equals("1"));
		assertEquals(R.drawable.icon_btn_love_selected, icon(screen.supportButton));
		assertTrue(state(screen, me).contains("\"ZanNum\":1"));
		screen.collectButton.performClick();
		idleUntil(() -> screen.collectButton.getText().toString().equals("1"));
		assertEquals(R.drawable.icon_btn_collect_selected, icon(screen.collectButton));
		assertTrue(state(screen, me).contains("\"IsCollect\":1"));

		// A second tap undoes the like and the collect, bringing both counts back to 0.
		screen.supportButton.performClick();
		idleUntil(() -> screen.supportButton.getText().toString().equals("0"));
		assertEquals(R.drawable.icon_btn_love_noselected, icon(screen.supportButton));
		screen.collectButton.performClick();
		idleUntil(() -> screen.collectButton.getText().toString().equals("0"));
		assertEquals(R.drawable.icon_btn_collect_noselected, icon(screen.collectButton));
		String after = state(screen, me);
		assertTrue(after.contains("\"ZanNum\":0") && after.contains("\"IsCollect\":0"));
	}

	@Test
	public void commentsWrittenOnTheDetailJoinTheListAndTheCount() throws Exception {
		UserModel u = expert("13922220011", 1, 0);
		loggedIn("13922220012", "pw");
		ActivityProduct screen = openFromRelatedTab(u);

		// Sending with an empty input is refused with a toast and no request.
		screen.sendButton.performClick();
		assertEquals("回复内容不能为空!", ShadowToast.getTextOfLatestToast());
		for (String words : new String[] { "价格实惠", "再来一袋" }) {
			// Gives the input focus, as typing would, before the text is sent.
			shadowOf(screen).setCurrentFocus(screen.inputEdit);
			screen.inputEdit.setText(words);
			screen.sendButton.performClick();
			// A new comment appears at position 0, so the list shows the newest first.
			idleUntil(() -> screen.adapter.getCount() > 0
					&& words.equals(((UserProductCommentModel) screen.adapter.getItem(0)).getMtContent()));
		}
		// Three comments: the one already seeded plus the two written here.
		assertEquals("3", screen.commentButton.getText().toString());
		assertEquals(3, screen.adapter.getCount());
		assertTrue(state(screen, u).contains("\"CommentNum\":3"));
	}

	@Test
	public void orderIsConfirmedThenBookedAndAsksForLoginWhenLoggedOut() throws Exception {
		UserModel u = expert("13922220021", 1, 0);
		UserModel me = loggedIn("13922220022", "pw");
		ActivityProduct screen = openFromRelatedTab(u);

		// The title bar's right button opens the order confirmation dialog.
		screen.titleBar.rl_right.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(texts(ask.getWindow().getDecorView()).contains("订单提交"));
		click(ask.getWindow().getDecorView(), "确认");
		// The same dialog changes its text to a success message once the booking reply arrives.
		idleUntil(() -> texts(ask.getWindow().getDecorView()).contains("预定成功!"));
		assertTrue(post("http://www.service.example/Service/My/OrderList?token=" + me.getToken()).contains("猪饲料0"));
		assertTrue(state(screen, me).contains("\"BuyNum\":1"));

		// With no current user, the order button sends the user to log in and closes the detail.
		MApplication.setCurrentUser(null);
		screen.titleBar.rl_right.performClick();
		assertEquals(ActivityLogIn.class.getName(), next(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void commentScreenWritesTheEvaluationOfAnOrder() throws Exception {
		UserModel u = expert("13922220031", 1, 0);
		UserModel me = loggedIn("13922220032", "pw");
		String productId = post(HOST + "Product/GetProductListByUserId", "userId", u.getId())
				.replaceAll("(?s).*?\"Id\":\"(\\d+)\".*", "$1");
		String orderId = post(HOST + "Order/Add", "token", me.getToken(), "ProductId", productId)
				.replaceAll("(?s).*\"Id\":\"(\\d+)\".*", "$1");
		// Built directly with the order and product ids as extras, the way the comment screen
		// receives them.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityComment.class)
				.putExtra("ORDERID", orderId).putExtra("PRODUCTID", productId);
		ActivityComment screen = Robolectric.buildActivity(ActivityComment.class, intent).setup().get();

		screen.titleBar.rl_right.performClick();
		assertEquals("回复内容不能为空!", ShadowToast.getTextOfLatestToast());
		// star4 sets a score of four stars for the evaluation.
		screen.star4.performClick();
		screen.inputEdit.setText("发货快");
		screen.titleBar.rl_right.performClick();
		idleUntil(screen::isFinishing);
		String product = post(HOST + "Product/GetProductById", "id", productId);
		// Two comments averaging 4.5 after a four-star one means (5 + 4) / 2, so the seeded
		// comment scored 5.
		assertTrue(product.contains("\"CommentNum\":2") && product.contains("\"AveScore\":\"4.5\""));
	}

	@Test
	public void evaluationScreensOpenAsWritten() {
		ActivityGetEvaluate evaluate = Robolectric.buildActivity(ActivityGetEvaluate.class).setup().get();
		// Built with no intent, the evaluation screen's adapter still has a first row, rated 4 out
		// of 5.
		RatingBar level = evaluate.adapter.getView(0, null, null).findViewById(R.id.rb_level);
		assertEquals(4, level.getRating(), 0.01);
		assertEquals(5, level.getNumStars());
		// The middle tab selects pager page 2 and takes the selection from the all tab.
		evaluate.tvMid.performClick();
		assertEquals(2, ((ViewPager) evaluate.findViewById(R.id.viewpager)).getCurrentItem());
		assertTrue(evaluate.tvMid.isSelected());
		assertFalse(evaluate.tvAll.isSelected());
		assertEquals("我的评论", evaluate.titleBar.tv_title.getText().toString());

		ActivityAnswerDetail answer = Robolectric.buildActivity(ActivityAnswerDetail.class).setup().get();
		assertEquals("问题解答", answer.titleBar.tv_title.getText().toString());
		// The answer screen's left title button finishes it.
		answer.titleBar.rl_left.performClick();
		assertTrue(answer.isFinishing());
	}

	static void click(View v, String text) {
		// Clicks every visible TextView under the view that has exactly this text, not only the
		// first one found.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			v.performClick();
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				click(((ViewGroup) v).getChildAt(i), text);
			}
		}
	}
}
