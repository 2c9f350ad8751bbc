/*
 * Drives the me tab's collect and order screens under Robolectric, with the backend and no session
 * prepared by MyPetsTest's setUp. Each test seeds data by posting to the backend or inserting
 * rows. It then clicks through the screens, using MyPetsTest's navigation and waiting helpers, and
 * checks the rows shown and the intents each row starts. openFirst adds the one step that the
 * three collect kinds share, which is tapping the first row. The order tests compare the address
 * that the orders web page loads for a buyer and for a seller, and the last test checks that the
 * local order adapter rebinds a reused row.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.*;
import static com.quavoro.deonline.MyPetsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.quavoro.deonline.bean.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My collect (experts, products, news; each opens its detail; uncollect) and my orders, from the me
 * tab; the local order list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MyCollectAndOrdersTest {

	/**
	 * Base of the backend endpoints that the tests post to directly, so collections exist before
	 * any screen opens.
	 */
	static final String HOST = "http://www.service.example/Service/";

	@Before
	public void setUp() throws Exception {
		// Shares MyPetsTest's setup, so each test starts from the same backend state, logged out
		// and with storage mounted.
		new MyPetsTest().setUp();
	}

	/** Taps the list's first row and returns the intent of the screen it opened. */
	static Intent openFirst(ActivityMyCollect collect, Class<?> detail) {
		// The collect screen keeps a single list for all three kinds, so this helper works on
		// whichever tab is selected.
		ListView list = collect.listView;
		// Child 1 and position 1 are the first data row, because the header comes first. This
		// holds only while the list is at its top, since getChildAt counts visible children only.
		list.performItemClick(list.getChildAt(1), 1, 0);
		// started discards the screens started before, so only the detail opened by this tap is
		// returned.
		return started(collect, detail).intent;
	}

	@Test
	public void collectedExpertsProductsAndNewsOpenTheirDetailsAndUncollect() throws Exception {
		UserModel expert = register("13900002302", "pw");
		// The product is created with the expert as CreateMan, so the product row belongs to the
		// expert.
		String productId = insert("Product", "{CreateMan:'" + expert.getId() + "',Name:'猫砂',MtIntro:'无尘猫砂'}")
				.get("Id").getAsString();
		UserModel me = loggedIn("13900002301", "pw");
		// One collection of each kind is added through the backend with my token. News 1 is not
		// inserted here, so it must already exist for its title to show below.
		post(HOST + "ExpertCollect/Add", "token", me.getToken(), "userId", expert.getId());
		post(HOST + "ProductCollect/Add", "token", me.getToken(), "productId", productId);
		post(HOST + "NewsCollect/Add", "token", me.getToken(), "newsId", "1");

		MainActivity main = meTab();
		main.findViewById(R.id.my_collect).performClick();
		ActivityMyCollect collect = next(main, ActivityMyCollect.class);
		// The collect screen opens on the experts tab, and its row shows the expert's phone
		// number.
		waitFor(() -> shows(collect.listView, "13900002302"));
		// Expert rows hand the expert's id on under expertId.
		assertEquals(expert.getId(), openFirst(collect, ActivityExpert.class).getStringExtra("expertId"));

		collect.findViewById(R.id.product_collect).performClick();
		waitFor(() -> shows(collect.listView, "无尘猫砂"));
		// Product rows hand the product id on under ID.
		assertEquals(productId, openFirst(collect, ActivityProduct.class).getStringExtra("ID"));

		collect.findViewById(R.id.news_collect).performClick();
		waitFor(() -> shows(collect.listView, "春季犬只疫苗接种提醒"));
		Intent news = openFirst(collect, WebViewActivity.class);
		// News rows open the generic web screen on the news detail page rather than a native
		// screen.
		assertTrue(news.getStringExtra("URL").endsWith("/Service/News/Detail/1"));
		// uncollect on the news detail; back on my collect a pull down shows it gone
		WebViewActivity detail = show(WebViewActivity.class, news);
		// Waits until the detail screen has learned the news is collected, so the next tap
		// uncollects it instead of collecting it again.
		waitFor(() -> detail.collected);
		detail.collectLayout.performClick();
		// The backend must have dropped the collection before the refresh, or the pull down would
		// bring the row back.
		waitFor(() -> rows(HOST + "NewsCollect/List", "token", me.getToken()).size() == 0);
		// A drag from y 10 down to y 400 at the list's top is a pull down, which reloads the list.
		drag(collect.listView, 100, 10, 100, 400);
		// A count of 2 means no news rows are left: the list counts two entries besides its rows,
		// as the 2 + 10 count in the paging test shows.
		waitFor(() -> !shows(collect.listView, "春季犬只疫苗接种提醒") && collect.listView.getCount() == 2);
	}

	@Test
	public void collectedNewsLoadPageByPageKeepingThePagesBefore() throws Exception {
		UserModel me = loggedIn("13900002305", "pw");
		// Twelve collected news are one more page than the first load brings, which the count of 2
		// + 10 below shows is ten.
		for (int i = 0; i < 12; i++) {
			String id = insert("News", "{Title:'资讯" + i + "',RtContent:'x'}").get("Id").getAsString();
			post(HOST + "NewsCollect/Add", "token", me.getToken(), "newsId", id);
		}
		MainActivity main = meTab();
		main.findViewById(R.id.my_collect).performClick();
		ActivityMyCollect collect = next(main, ActivityMyCollect.class);
		idleUntilReplied(); // its first tab, the experts, asked for twice
		collect.findViewById(R.id.news_collect).performClick();
		// The first page holds ten rows plus the list's two extra entries.
		waitFor(() -> collect.listView.getCount() == 2 + 10);
		// Dragging up three times reaches the list's end, which asks for page 2 with the last two
		// news.
		scroll(collect.listView, -600);
		waitFor(() -> collect.listView.getCount() == 2 + 12);
		// rows that the scroll passed on to other news show those news
		ListView list = collect.listView;
		for (int i = 0; i < list.getChildCount(); i++) {
			// A child's adapter position is the first visible position plus i, and subtracting 1
			// skips the header. For example, with first visible position 3, child 0 is news 2.
			// Indexes outside 0 to 11 are the extra entries and are skipped.
			int news = list.getFirstVisiblePosition() + i - 1;
			if (news >= 0 && news < 12) {
				// Rows reused while scrolling must be rebound to their new item's title, not keep
				// the old one.
				assertTrue(shows(list.getChildAt(i), collect.newsAdapter.getNewsItem(news).getTitle()));
			}
		}
	}

	@Test
	public void myOrdersShowWhatTheBuyerOrderedAndWhatTheSellerSold() throws Exception {
		UserModel seller = loggedIn("13900002304", "pw");
		// Makes the seller a merchant on the backend before the product is created under the
		// seller's id.
		post(HOST + "User/UpdateInfo", "token", seller.getToken(), "UserType", "商户");
		String productId = insert("Product", "{CreateMan:'" + seller.getId() + "',Name:'驱虫药'}").get("Id").getAsString();
		UserModel buyer = loggedIn("13900002303", "pw");
		post(HOST + "Order/Add", "token", buyer.getToken(), "ProductId", productId);
		// The buyer's page is the plain order list, and orderPage has already checked that it
		// lists the product.
		assertTrue(orderPage(buyer).startsWith("http://www.service-host.example/Service/My/OrderList?token="));

		// Logs the seller in again so the me tab opened next belongs to the seller, which selects
		// the seller's order list.
		loggedIn("13900002304", "pw");
		assertTrue(orderPage(seller).startsWith("http://www.service-host.example/Service/My/SellerOrderList?token="));
	}

	@Test
	public void theLocalOrderListShowsEachRowsOwnOrder() {
		// Built with no intent or backend reply, the screen still has at least two orders of its
		// own to show.
		ActivityMyOrder screen = Robolectric.buildActivity(ActivityMyOrder.class).setup().get();
		screen.orders.get(1).setName("第二个订单");
		// Inflates a fresh row for order 0, which is then handed back as the reused view for
		// position 1.
		View row = screen.orderAdapter.getView(0, null, screen.listView);
		// the row handed on to the second order
		screen.orderAdapter.getView(1, row, screen.listView);
		// The reused row must now show the second order's name, proving getView rebinds every
		// field instead of trusting the old view.
		assertTrue(HomeTabTest.texts(row).contains("第二个订单\n"));
	}

	/** Opens my orders from the me tab; the page it loads lists the product. */
	static String orderPage(UserModel user) {
		MainActivity main = meTab();
		main.findViewById(R.id.my_order).performClick();
		WebViewOtherActivity orders = next(main, WebViewOtherActivity.class);
		// The shadow records the address the web view was asked to load, and the orders screen
		// sets it on its view at start.
		String url = shadowOf((WebView) orders.findViewById(R.id.webview)).getLastLoadedUrl();
		// Posting the recorded address to the backend returns the page body, which must list the
		// product ordered above.
		assertTrue(post(url).contains("驱虫药"));
		return url;
	}
}
