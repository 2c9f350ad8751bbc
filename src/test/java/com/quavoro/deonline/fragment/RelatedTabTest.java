/*
 * Exercises the related tab of MainActivity against a backend that each test fills with its own
 * users, products, comments and collections. It drives the tab's filter and sort popups and reads
 * the rows the list shows. Filter state lives in static AjaxParams fields and, for experts, in a
 * shared popup instance and static animal code, so setUp and newExpertFilter reset them; otherwise
 * an earlier test's choices would still narrow the list. Helpers open the tab, pick filter values,
 * and wait for the list to show, hide or order given rows.
 */
package com.quavoro.deonline.fragment;

import static com.quavoro.deonline.HomeTabTest.choose;
import static com.quavoro.deonline.HomeTabTest.page;
import static com.quavoro.deonline.HomeTabTest.rows;
import static com.quavoro.deonline.HomeTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavoro.deonline.AppTestSupport;
import com.quavoro.deonline.MainActivity;
import com.quavoro.deonline.R;
import com.quavoro.deonline.WebViewActivity;
import com.quavoro.deonline.adapter.WeekNewsAdapter;
import com.quavoro.deonline.backend.Backend;
import com.quavoro.deonline.bean.FilterModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.bean.WeekNewsModel;
import com.quavoro.deonline.ui.ExpertFilterPopuwindow;

import net.tsz.afinal.http.AjaxParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;

/** The related tab: expert, product and news lists with their filters, sorts and paging; the map. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RelatedTabTest {

	/** Where the device is: Laoshan, Qingdao. */
	private static final String[] PLACE = { "latitude", "36.10", "longitude", "120.47", "city", "青岛市", "adcode", "370212" };
	/**
	 * Set fresh in setUp; user and the tests insert rows straight into it.
	 */
	private Backend backend;

	@Before
	public void setUp() throws IOException {
		backend = AppTestSupport.freshBackend();
		AppTestSupport.loggedOut();
		// Static params outlive a fragment and a test, so each test starts from empty ones.
		RelatedFragment.expertParams = new AjaxParams();
		RelatedFragment.productParams = new AjaxParams();
		RelatedFragment.newsParams = new AjaxParams();
		// PLACE holds key and value pairs, so the loop steps by two.
		for (int i = 0; i < PLACE.length; i += 2) {
			System.setProperty("amap.location." + PLACE[i], PLACE[i + 1]);
		}
	}

	@After
	public void tearDown() {
		for (int i = 0; i < PLACE.length; i += 2) {
			System.clearProperty("amap.location." + PLACE[i]);
		}
	}

	/**
	 * Inserts a 兽医 user with the given nickname plus the key and value pairs in fields, and
	 * returns the Id the backend assigns. An odd-length fields array throws on its last key.
	 */
	private String user(String name, String... fields) {
		JsonObject u = new JsonObject();
		u.addProperty("NickName", name);
		u.addProperty("UserType", "兽医");
		for (int i = 0; i < fields.length; i += 2) {
			u.addProperty(fields[i], fields[i + 1]);
		}
		return backend.insert("User", u).get("Id").getAsString();
	}

	/** The related tab once its first experts are shown. Each step below waits for its own reply. */
	private static RelatedFragment related(MainActivity main) {
		main.findViewById(R.id.rbt_related).performClick();
		AppTestSupport.idleFor(100);
		// The fragment is looked up by its container, fl_main, rather than read from a
		// MainActivity field.
		RelatedFragment related = (RelatedFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
		AppTestSupport.idleUntil(() -> !related.experts.isEmpty());
		return related;
	}

	/** The filter or sort popup that the last tap opened. */
	private static View popup() {
		// Reads the latest popup window, so it must be called after the tap that opened the popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A finger on the view: the expert filter's radio group acts on touches. */
	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static void tapItem(View popup, int grid, String name) {
		AdapterView<?> view = (AdapterView<?>) popup.findViewById(grid);
		for (int i = 0; i < view.getCount(); i++) {
			// Matches on FilterModel.getData, the label the grid shows, and clicks the first
			// match; a missing label fails with that label as the message.
			if (((FilterModel) view.getItemAtPosition(i)).getData().equals(name)) {
				view.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError(name);
	}

	/** Picks the animal on the category page that the popup's animal field opens. */
	private static void pickAnimal(MainActivity main, View field, String name) throws Exception {
		field.performClick();
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		WebView webView = (WebView) web.findViewById(R.id.webview);
		// The page text is read from the loaded URL and the named animal chosen on it; choosing
		// must finish the web screen.
		choose(webView, page(shadowOf(webView).getLastLoadedUrl()), name);
		AppTestSupport.idleFor(50);
		assertTrue(web.isFinishing());
	}

	/** Waits for the list to show the one and hide the other; checks the reply again after a moment. */
	private static void shows(ListView list, String shown, String hidden) {
		AppTestSupport.idleFor(300);
		// The fixed idle lets the new request go out before polling. The second check catches a
		// reply that shows the expected row but also the one that should be gone.
		AppTestSupport.idleUntil(() -> rows(list).contains(shown));
		assertFalse(hidden, rows(list).contains(hidden));
	}

	private static void order(ListView list, String first, String second) {
		// Both rows must be listed with first above second. A missing second gives -1, so first <
		// -1 is false and the wait goes on.
		AppTestSupport.idleUntil(() -> rows(list).indexOf(first) >= 0
				&& rows(list).indexOf(first) < rows(list).indexOf(second));
	}

	@Test
	public void listsPageRefreshAndOpenTheirItems() throws IOException {
		// Eleven experts, numbered 0 to 10: 列表专家10 is on the first page, while 列表专家0 arrives only
		// with the next one.
		for (int i = 0; i <= 10; i++) {
			user("列表专家" + i);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RelatedFragment related = related(main);
		AppTestSupport.idleUntil(() -> rows(related.listView).contains("列表专家10"));
		// A page holds ten experts, which is why the eleventh needs onLoadMore.
		assertEquals(10, related.experts.size());
		related.onLoadMore();
		AppTestSupport.idleUntil(() -> rows(related.listView).contains("列表专家0"));
		related.onRefresh();
		// Refresh reloads only the first page, bringing the count back from eleven to ten.
		AppTestSupport.idleUntil(() -> related.experts.size() == 10);
		// List position 1 maps to experts' first entry, so the list has one row ahead of its data.
		related.listView.performItemClick(null, 1, 0);
		assertEquals(related.experts.get(0).getId(),
				shadowOf(main).getNextStartedActivity().getStringExtra("expertId"));

		JsonObject product = new JsonObject();
		product.addProperty("Name", "列表产品");
		product.addProperty("MtIntro", "列表产品的介绍");
		product.addProperty("CreateMan", related.experts.get(0).getId());
		String productId = backend.insert("Product", product).get("Id").getAsString();
		related.productTab.performClick();
		AppTestSupport.idleUntil(() -> rows(related.listView).contains("列表产品的介绍"));
		related.listView.performItemClick(null, 1, 0);
		assertEquals(productId, shadowOf(main).getNextStartedActivity().getStringExtra("ID"));

		related.newsTab.performClick();
		AppTestSupport.idleUntil(() -> rows(related.listView).contains("水产养殖水质管理"));
		// The click is taken by the row's rl_all child, so the row view is made from the adapter
		// and that child is clicked.
		View row = related.listView.getAdapter().getView(1, null, related.listView);
		row.findViewById(R.id.rl_all).performClick();
		Intent news = shadowOf(main).getNextStartedActivity();
		assertEquals("NEWSDETAIL", news.getStringExtra("TYPE"));
		assertTrue(page(news.getStringExtra("URL")).contains(related.newsList.get(0).getTitle()));
		// a day without news shows a row without labels
		WeekNewsAdapter days = new WeekNewsAdapter(main, Collections.singletonList(new WeekNewsModel()));
		// texts gathers the row's labels; for an empty model, the trimmed result is empty.
		assertEquals("", texts(days.getView(0, null, related.listView)).trim());
	}

	@Test
	public void expertFiltersAndSortsChangeTheList() throws Exception {
		UserModel me = AppTestSupport.loggedIn("13900160001", "pw160001");
		String area = "山东省青岛市崂山区";
		// The device is at 36.10, 120.47. 近处猫医 is 0.01 degrees of latitude away, and 远处猪场 is 0.2
		// of latitude and 0.17 of longitude away, which fixes the distance order below.
		String far = user("远处猪场", "Area", area, "Industry", "养殖场", "GoodAtAnimalCode", "0301", "Longitude",
				"120.30", "Latitude", "36.30");
		user("近处猫医", "Area", area, "Industry", "兽医诊所", "GoodAtAnimalCode", "0102", "Longitude", "120.47",
				"Latitude", "36.11");
		// The logged-in user collects 远处猪场, so the related filter lists it, and the popularity
		// order below puts it first.
		JsonObject fan = new JsonObject();
		fan.addProperty("CreateMan", me.getId());
		fan.addProperty("UserId", far);
		backend.insert("ExpertCollect", fan);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RelatedFragment related = related(main);
		ListView list = related.listView;

		// related: the experts I collected
		related.filterText.performClick();
		touch(popup().findViewById(R.id.rb_expert_related));
		popup().findViewById(R.id.btn_confirm).performClick();
		shows(list, "远处猪场", "近处猫医");
		// all experts again, of the area
		related.filterText.performClick();
		touch(popup().findViewById(R.id.rb_expert_all));
		// 崂山区 matches the Area that both experts share, so both stay listed.
		tapItem(popup(), R.id.gv_are, "崂山区");
		popup().findViewById(R.id.btn_confirm).performClick();
		shows(list, "近处猫医", "列表专家");
		assertTrue(rows(list).contains("远处猪场"));

		related.sortText.performClick();
		popup().findViewById(R.id.rb_popularity).performClick();
		order(list, "远处猪场", "近处猫医");
		related.sortText.performClick();
		popup().findViewById(R.id.rb_distance).performClick();
		order(list, "近处猫医", "远处猪场");

		related.filterText.performClick();
		View filter = popup();
		// The popup content is kept in filter because the same view comes back on each opening;
		// later steps reuse it.
		tapItem(filter, R.id.gv_industy, "养殖场");
		filter.findViewById(R.id.btn_confirm).performClick();
		shows(list, "远处猪场", "近处猫医");
		related.filterText.performClick();
		// Industry 养殖场 is still set from the last confirm. Adding 猫 means an expert must be both
		// 养殖场 and 猫, and neither expert is, so the list empties.
		pickAnimal(main, filter.findViewById(R.id.tv_expert_type), "猫");
		assertEquals("猫", ((TextView) filter.findViewById(R.id.tv_expert_type)).getText().toString());
		filter.findViewById(R.id.btn_confirm).performClick();
		AppTestSupport.idleUntil(() -> related.experts.isEmpty());

		// all: no filter left
		related.filterText.performClick();
		// cb_all clears every filter, including industry and animal.
		filter.findViewById(R.id.cb_all).performClick();
		filter.findViewById(R.id.btn_confirm).performClick();
		AppTestSupport.idleUntil(() -> rows(list).contains("近处猫医") && rows(list).contains("远处猪场"));
	}

	@Test
	public void allAreasOfTheExpertFilterIsNoAreaFilter() throws Exception {
		// The shared popup is cleared so that nothing tapped in another test carries into this
		// one.
		newExpertFilter();
		user("崂山的兽医", "Area", "山东省青岛市崂山区");
		user("市南的兽医", "Area", "山东省青岛市市南区");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RelatedFragment related = related(main);
		ListView list = related.listView;

		// 全部 of the areas, with no industry tapped
		related.filterText.performClick();
		View filter = popup();
		tapItem(filter, R.id.gv_are, "全部");
		filter.findViewById(R.id.btn_confirm).performClick();
		AppTestSupport.idleUntilReplied();
		// Both area experts must be listed, because 全部 among the areas adds no area condition.
		assertTrue(rows(list).contains("崂山的兽医") && rows(list).contains("市南的兽医"));

		// with all checked a tapped area marks 全部, which stays chosen once all is unchecked
		related.filterText.performClick();
		filter.findViewById(R.id.cb_all).performClick();
		tapItem(filter, R.id.gv_are, "崂山区");
		filter.findViewById(R.id.cb_all).performClick();
		filter.findViewById(R.id.btn_confirm).performClick();
		AppTestSupport.idleUntilReplied();
		assertTrue(rows(list).contains("崂山的兽医") && rows(list).contains("市南的兽医"));
	}

	/** The expert filter as the app's start makes it: nothing tapped or picked yet. */
	private static void newExpertFilter() throws ReflectiveOperationException {
		// The private static instance field is nulled through reflection, and the public static
		// animalCode directly.
		Field shared = ExpertFilterPopuwindow.class.getDeclaredField("instance");
		shared.setAccessible(true);
		shared.set(null, null);
		ExpertFilterPopuwindow.animalCode = null;
	}

	@Test
	public void productAndNewsFiltersAndSortsChangeTheList() throws Exception {
		String[] products = { "好评的饲料", "差评的饲料" };
		for (int i = 0; i < 2; i++) {
			JsonObject p = new JsonObject();
			p.addProperty("MtIntro", products[i]);
			// Seller 0 is in 饲料兽药 and seller 1 in 养殖场. Each product gets one comment, scored 5 for
			// the first and 1 for the second.
			p.addProperty("CreateMan", user("卖家" + i, "Industry", i == 0 ? "饲料兽药" : "养殖场"));
			String id = backend.insert("Product", p).get("Id").getAsString();
			JsonObject c = new JsonObject();
			c.addProperty("ProductId", id);
			c.addProperty("Score", i == 0 ? "5" : "1");
			backend.insert("ProductComment", c);
		}
		JsonObject collect = new JsonObject();
		collect.addProperty("NewsId", "3");
		backend.insert("NewsCollect", collect);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RelatedFragment related = related(main);
		ListView list = related.listView;

		related.productTab.performClick();
		AppTestSupport.idleUntil(() -> rows(list).contains("好评的饲料") && rows(list).contains("差评的饲料"));
		related.sortText.performClick();
		popup().findViewById(R.id.rb_product_praiserate).performClick();
		// The praise-rate sort must put the product scored 5 above the one scored 1.
		order(list, "好评的饲料", "差评的饲料");
		related.filterText.performClick();
		View filter = popup();
		((TextView) filter.findViewById(R.id.et_low)).setText("50");
		((TextView) filter.findViewById(R.id.et_big)).setText("100");
		filter.findViewById(R.id.btn_confirm).performClick();
		shows(list, "好评的饲料", "差评的饲料");
		related.filterText.performClick();
		((TextView) filter.findViewById(R.id.et_low)).setText("0");
		tapItem(filter, R.id.gv_industry, "养殖场");
		filter.findViewById(R.id.btn_confirm).performClick();
		shows(list, "差评的饲料", "好评的饲料");

		related.newsTab.performClick();
		AppTestSupport.idleUntil(() -> rows(list).contains("生猪价格周报"));
		related.sortText.performClick();
		popup().findViewById(R.id.rb_news_heat).performClick();
		order(list, "生猪价格周报", "水产养殖水质管理");
		related.sortText.performClick();
		popup().findViewById(R.id.rb_news_times).performClick();
		order(list, "水产养殖水质管理", "生猪价格周报");
		related.filterText.performClick();
		filter = popup();
		// The news filter's animal field is ll_expert_type, and choosing 猪 keeps only the pig
		// price report.
		pickAnimal(main, filter.findViewById(R.id.ll_expert_type), "猪");
		filter.findViewById(R.id.btn_confirm).performClick();
		shows(list, "生猪价格周报", "水产养殖水质管理");
		related.filterText.performClick();
		// cb_all drops the animal again, so the water-quality news returns.
		filter.findViewById(R.id.cb_all).performClick();
		filter.findViewById(R.id.btn_confirm).performClick();
		AppTestSupport.idleUntil(() -> rows(list).contains("水产养殖水质管理"));
		// the hot news, then the hot news by title
		related.rootView.findViewById(R.id.tv_periphery).performClick();
		shows(list, "春季犬只疫苗接种提醒", "水产养殖水质管理");
		// Typing into searchEdit narrows the hot news by title without a confirm.
		related.searchEdit.setText("夏季");
		shows(list, "夏季家禽防暑要点", "春季犬只疫苗接种提醒");
	}

	@Test
	public void homeHandsOverToTheMapWhoseMarkersShowAnExpertToCollectOrAsk() throws Exception {
		AppTestSupport.loggedIn("13900160002", "pw160002");
		// 未定位的专家 has no coordinates, and 坐标不明的专家 has ones that are not numbers. The wait below
		// still requires the latter to be listed in experts.
		user("未定位的专家");
		// made before the located one, so listed after it in either order
		String lost = user("坐标不明的专家", "Longitude", "未知", "Latitude", "");
		String id = user("地图上的专家", "Area", "青岛市崂山区", "Longitude", "120.48", "Latitude", "36.12");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home tab's around_expert opens the related tab in map mode, where the map shows and
		// the list is hidden.
		main.findViewById(R.id.around_expert).performClick();
		AppTestSupport.idleFor(100);
		RelatedFragment related = (RelatedFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
		assertEquals(View.VISIBLE, related.rootView.findViewById(R.id.view_map).getVisibility());
		assertEquals(View.GONE, related.listView.getVisibility());
		ViewGroup map = (ViewGroup) related.rootView.findViewById(R.id.map);
		// a marker for each expert with a position, and one for the device
		AppTestSupport.idleUntil(() -> index(related, id) >= 0 && index(related, lost) >= 0
				&& map.getChildCount() == related.experts.size());
		// no expert chosen yet: collect does nothing
		related.collectLayout.performClick();
		assertNull(ShadowToast.getTextOfLatestToast());

		// Marker i of the map is expert i, so index picks the child to tap.
		map.getChildAt(index(related, id)).performClick();
		assertEquals(View.VISIBLE, related.infoLayout.getVisibility());
		assertEquals("地图上的专家", related.nameText.getText().toString());
		assertEquals("青岛市崂山区", related.addressText.getText().toString());
		// The first collect is saved and the second is refused as already collected.
		related.collectLayout.performClick();
		AppTestSupport.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		related.collectLayout.performClick();
		AppTestSupport.idleUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		related.questionText.performClick();
		assertEquals(id, shadowOf(main).getNextStartedActivity().getStringExtra("expertId"));
		related.detailText.performClick();
		assertEquals(id, shadowOf(main).getNextStartedActivity().getStringExtra("expertId"));
		// A tap on the map itself hides the info panel.
		map.performClick();
		assertEquals(View.GONE, related.infoLayout.getVisibility());
	}

	private static int index(RelatedFragment related, String id) {
		// Linear search by Id that returns -1 when the expert is not listed.
		for (int i = 0; i < related.experts.size(); i++) {
			if (related.experts.get(i).getId().equals(id)) {
				return i;
			}
		}
		return -1;
	}
}
