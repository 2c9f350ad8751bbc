/*
 * Exercises MainActivity's home tab and the screens it leads to, under Robolectric at SDK 35
 * against the test backend. Views and started intents are read through Robolectric shadows, and
 * target activities are built by hand from those intents. page() fetches web pages from the
 * backend over HTTP. A page's scripted calls are replayed by handing JSON to the web view's "de"
 * bridge through jsCB(), so no JavaScript runs. Some steps hold the backend's monitor so its
 * replies wait, which shows what a screen does before its data arrives.
 */
package com.quavoro.deonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavoro.deonline.backend.Backend;
import com.quavoro.deonline.fragment.HomeFragment;
import com.quavoro.deonline.js.JSInterface;
import com.quavoro.deonline.ui.BannerPager;
import com.zbar.lib.ZbarActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The home tab (slides, headline news, suggested experts, categories) and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeTabTest {

	/**
	 * Set before each test; tests insert rows into it and synchronize on it to hold replies back.
	 */
	private Backend backend;

	@Before
	public void setUp() throws IOException {
		backend = AppTestSupport.backend();
		AppTestSupport.loggedOut();
	}

	private HomeFragment home() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomeFragment home = main.homeFragment;
		// A non-empty headline means the news reply has been handled, so callers start with news
		// loaded.
		AppTestSupport.idleUntil(() -> ((TextView) home.getView().findViewById(R.id.tv_home_news)).length() > 0);
		return home;
	}

	@Test
	public void homeShowsSlidesNewsAndExpertsAndEachOpensItsPage() throws IOException {
		JsonObject expert = new JsonObject();
		expert.addProperty("NickName", "首页专家甲");
		expert.addProperty("UserType", "兽医");
		// insert() returns the stored row, including its generated Id.
		String expertId = backend.insert("User", expert).get("Id").getAsString();
		for (int i = 0; i < 20; i++) { // fans, so that it comes first of the suggested
			JsonObject fan = new JsonObject();
			fan.addProperty("CreateMan", "fan" + i);
			fan.addProperty("UserId", expertId);
			backend.insert("ExpertCollect", fan);
		}
		// the headline opens nothing before the news comes (the locked backend holds its replies)
		ActivityController<MainActivity> controller;
		synchronized (backend) {
			// The block covers both setup and the click, so not even the first news reply can land
			// between them.
			controller = Robolectric.buildActivity(MainActivity.class).setup();
			controller.get().homeFragment.getView().findViewById(R.id.tv_home_news).performClick();
		}
		MainActivity main = controller.get();
		HomeFragment home = main.homeFragment;
		assertNull(shadowOf(main).getNextStartedActivity());

		// the slides auto-play and a tap opens the slide's link; the one without a link opens nothing
		ViewPager pager = (ViewPager) home.getView().findViewById(R.id.viewPager);
		// Three slides are expected, and the indicator group below holds one child per slide.
		AppTestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		assertEquals(3, ((ViewGroup) home.getView().findViewById(R.id.viewGroup)).getChildCount());
		((BannerPager) home.getView().findViewById(R.id.bannerPager)).setPlayInterval(100);
		// With a 100 ms interval, waiting for item 0 and then item 1 shows one automatic step.
		AppTestSupport.idleUntil(() -> pager.getCurrentItem() == 0);
		AppTestSupport.idleUntil(() -> pager.getCurrentItem() == 1);
		// Slides are found by their position tag. Tag 2 starts nothing, and tag 0 starts
		// ActivityPPT, whose web view loads the news detail URL.
		pager.findViewWithTag(2).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		pager.findViewWithTag(0).performClick();
		Intent ppt = shadowOf(main).getNextStartedActivity();
		ActivityPPT pptScreen = Robolectric.buildActivity(ActivityPPT.class, ppt).setup().get();
		assertEquals("http://www.service.example/Service/News/Detail/1",
				shadowOf((WebView) pptScreen.findViewById(R.id.wv_ppt)).getLastLoadedUrl());

		// the suggested experts show by name and open the expert
		GridView grid = (GridView) home.getView().findViewById(R.id.gv_export);
		AppTestSupport.idleUntil(() -> grid.getAdapter() != null);
		// The expert with 20 ExpertCollect rows comes first in the grid; texts() flattens that
		// cell's views to find the name.
		assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("首页专家甲"));
		grid.performItemClick(null, 0, 0);
		// The grid click starts ActivityExpert with the expert's id in the expertId extra.
		Intent expertIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityExpert.class.getName(), expertIntent.getComponent().getClassName());
		assertEquals(expertId, expertIntent.getStringExtra("expertId"));

		// the search box and the scanner
		home.getView().findViewById(R.id.tv_search).performClick();
		assertEquals(ActivitySearch.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		home.getView().findViewById(R.id.iv_qr_code).performClick();
		assertEquals(ZbarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// back on the home tab the news is fetched again; its headline opens that news, also before it ticks on
		controller.pause().resume();
		// After the resume, 300 ms of idling gives the news fetch time to answer before the
		// headline is read.
		AppTestSupport.idleFor(300);
		TextView headline = (TextView) home.getView().findViewById(R.id.tv_home_news);
		// The title is read before the click, so the opened news is compared with the headline
		// that was actually tapped.
		String title = headline.getText().toString();
		headline.performClick();
		Intent newsIntent = shadowOf(main).getNextStartedActivity();
		WebViewActivity news = Robolectric.buildActivity(WebViewActivity.class, newsIntent).setup().get();
		AppTestSupport.idleUntil(() -> news.news.getTitle() != null);
		assertEquals(title, news.news.getTitle());
		// The URL handed to the news screen serves a page that contains the same title.
		assertTrue(page(newsIntent.getStringExtra("URL")).contains(title));

		// "more experts" switches to the related tab's expert list
		home.getView().findViewById(R.id.more_expert).performClick();
		assertTrue(((RadioButton) main.findViewById(R.id.rbt_related)).isChecked());
	}

	@Test
	public void slidesGoOnFromASwipeWrapAfterTheLastAndPlayAgainAfterAStop() throws Exception {
		HomeFragment home = home();
		BannerPager banner = (BannerPager) home.getView().findViewById(R.id.bannerPager);
		ViewPager pager = (ViewPager) home.getView().findViewById(R.id.viewPager);
		AppTestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		// stopped, its play thread ended: the steps below are only those sent here
		Thread play = (Thread) field(banner, "playThread");
		banner.stopPlay();
		// Once joined, the thread posts no more steps, and idling the main looper runs any step
		// already queued.
		play.join(10000);
		shadowOf(Looper.getMainLooper()).idle();

		// a swipe by hand, then each step goes one on, from the last slide to the first
		int swiped = (pager.getCurrentItem() + 1) % 3;
		pager.setCurrentItem(swiped);
		Handler player = (Handler) field(banner, "handler");
		for (int i = 1; i <= 3; i++) {
			// One PLAY message moves the pager one slide once the main looper is idled.
			player.sendEmptyMessage(BannerPager.PLAY);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals((swiped + i) % 3, pager.getCurrentItem());
		}

		// Restarting at 100 ms shows that play resumes after a stop. The final stopPlay keeps the
		// thread from outliving the test.
		banner.startPlay(100);
		int shown = pager.getCurrentItem();
		AppTestSupport.idleUntil(() -> pager.getCurrentItem() != shown);
		banner.stopPlay();
	}

	/** A field of the slides view that it hands out to nobody. */
	private static Object field(BannerPager banner, String name) throws ReflectiveOperationException {
		// getDeclaredField sees only fields that BannerPager itself declares; an unknown name
		// throws NoSuchFieldException.
		Field field = BannerPager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(banner);
	}

	@Test
	public void categoryPageLinksOpenTheNewsAndExpertScreens() throws Exception {
		JsonObject expert = new JsonObject();
		expert.addProperty("UserType", "兽医");
		expert.addProperty("GoodAtAnimalCode", "0102");
		// A vet with this GoodAtAnimalCode gives the category page an expert link to follow.
		backend.insert("User", expert);
		HomeFragment home = home();
		Activity main = home.getActivity();
		// The category button starts WebViewActivity. Its page is fetched from the URL the web
		// view loaded and must contain the news title.
		home.getView().findViewById(R.id.chong_wu).performClick();
		WebViewActivity category = Robolectric.buildActivity(WebViewActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		String html = page(shadowOf(category.webView).getLastLoadedUrl());
		assertTrue(html.contains("春季犬只疫苗接种提醒"));

		// The news link's id is 1. Replaying its call starts a NEWSDETAIL screen whose URL serves
		// that same news.
		assertEquals("1", pageCalls(category.webView, html, "新闻详情"));
		Intent news = shadowOf(category).getNextStartedActivity();
		assertEquals("NEWSDETAIL", news.getStringExtra("TYPE"));
		assertEquals("1", news.getStringExtra("ID"));
		assertTrue(page(news.getStringExtra("URL")).contains("春季犬只疫苗接种提醒"));
		// The expert link's id from data-info must reach the started screen unchanged as expertId.
		String expertId = pageCalls(category.webView, html, "专家详情");
		assertEquals(expertId, shadowOf(category).getNextStartedActivity().getStringExtra("expertId"));
	}

	@Test
	public void collectedNewsShowsInMyCollectAndUncollectTakesItOut() throws IOException {
		AppTestSupport.loggedIn("13900150001", "pw150001");
		HomeFragment home = home();
		TextView headline = (TextView) home.getView().findViewById(R.id.tv_home_news);
		headline.performClick();
		WebViewActivity news = Robolectric.buildActivity(WebViewActivity.class,
				shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
		AppTestSupport.idleUntil(() -> news.news.getId() != null);
		String title = news.news.getTitle();
		assertEquals(View.VISIBLE, news.collectLayout.getVisibility());
		// The count is read first so each toggle can be checked as one up, then back to the start.
		int before = Integer.parseInt(news.collectCount.getText().toString());

		news.collectLayout.performClick();
		// collecting is the screen's in-flight flag; once it clears, the reply has been handled
		// and the count and toast are updated.
		AppTestSupport.idleUntil(() -> !news.collecting);
		assertEquals(before + 1 + "", news.collectCount.getText().toString());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		ActivityMyCollect collect = Robolectric.buildActivity(ActivityMyCollect.class).setup().get();
		AppTestSupport.idleUntilReplied(); // its first tab, the experts, asked for twice
		collect.findViewById(R.id.news_collect).performClick();
		// rows() joins the text of every row, so the title may appear in any row of the collected
		// news.
		AppTestSupport.idleUntil(() -> rows(collect.listView).contains(title));

		news.collectLayout.performClick();
		AppTestSupport.idleUntil(() -> !news.collecting);
		assertEquals(before + "", news.collectCount.getText().toString());
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void animalPagesHandThePickedAnimalBackThroughTheirBridges() throws Exception {
		AppTestSupport.loggedIn("13900150002", "pw150002");
		Intent add = new Intent().putExtra("TYPE", "ADD");
		ActivityAddAnimal addAnimal = Robolectric.buildActivity(ActivityAddAnimal.class, add).setup().get();
		addAnimal.findViewById(R.id.ll_type).performClick();
		// The type row starts the pick page for result, and that request's intent builds the
		// detail screen.
		Intent pick = shadowOf(addAnimal).getNextStartedActivityForResult().intent;
		ActivityAnimaldetail detail = Robolectric.buildActivity(ActivityAnimaldetail.class, pick).setup().get();
		WebView webView = (WebView) detail.findViewById(R.id.webview);
		// The pick page's HTML is fetched once from the URL its web view loaded, then reused for
		// all three screens below.
		String url = shadowOf(webView).getLastLoadedUrl();
		String html = page(url);
		// The right title button asks the page to run de_animal_select() by loading a javascript:
		// URL. Because no script runs, choose() makes the bridge call itself.
		detail.findViewById(R.id.tv_right).performClick();
		assertEquals("javascript:de_animal_select()", shadowOf(webView).getLastLoadedUrl());
		choose(webView, html, "猫");
		assertTrue(detail.isFinishing());
		// The add screen receives the detail screen's result code and intent as the answer to its
		// request, and shows the picked name.
		shadowOf(addAnimal).receiveResult(pick, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals("猫", ((TextView) addAnimal.findViewById(R.id.tv_type)).getText().toString());

		// the question-type page and the test view pass the same pick on (the latter with result code 1)
		Activity other = Robolectric.buildActivity(ActivityAnimalotherdetail.class).setup().get();
		Intent testIntent = new Intent().putExtra("url", url);
		Activity test = Robolectric.buildActivity(AnimaldetailTestView.class, testIntent).setup().get();
		// Each screen must finish after the bridge call and return the pick as JSON in the info
		// extra. The pig entry's code is checked against the value the page gives it.
		for (Activity screen : new Activity[] { other, test }) {
			WebView view = (WebView) screen.findViewById(R.id.webview);
			choose(view, html, "猪");
			assertTrue(screen.isFinishing());
			assertEquals(screen == test ? 1 : Activity.RESULT_OK, shadowOf(screen).getResultCode());
			assertEquals("0301", new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("info")).getString("code"));
		}
	}

	/** The pick page's de_animal_select() with the named entry checked. */
	public static void choose(WebView webView, String html, String name) throws org.json.JSONException {
		// Finds the option whose label, after any number of &nbsp; entities, is exactly the name.
		// It captures the still-escaped value attribute.
		Matcher m = Pattern.compile("value=\"([^\"]*)\">(&nbsp;)*" + name + "<").matcher(html);
		assertTrue(name, m.find());
		// The callback code is the code:'...' value in the page's script. The greedy (?s).* on
		// both sides keeps only that capture, taking the last one if there are several. A page
		// with none is passed whole.
		jsCB(webView, html.replaceAll("(?s).*code:'([^']*)'.*", "$1"), unescape(m.group(1)));
	}

	/** The first link of the page to that function, as its script calls the bridge; the link's id. */
	public static String pageCalls(WebView webView, String html, String function) throws org.json.JSONException {
		// data-fn and data-info must be adjacent, in that order, separated by one space; only the
		// first match is used.
		Matcher m = Pattern.compile("data-fn=\"" + function + "\" data-info=\"([^\"]*)\"").matcher(html);
		assertTrue(function, m.find());
		jsCB(webView, function, unescape(m.group(1)));
		// data-info holds an HTML-escaped JSON object, and its id field is what this returns.
		return new JSONObject(unescape(m.group(1))).getString("id");
	}

	/** de.JsCB(JSON.stringify({code: code, info: info})) on the "de" object that the web view holds. */
	private static void jsCB(WebView webView, String code, String info) throws org.json.JSONException {
		// put() stores info as a JSON string, so the bridge receives it as text, not as a nested
		// object.
		String call = new JSONObject().put("code", code).put("info", info).toString();
		((JSInterface) shadowOf(webView).getJavascriptInterface("de")).JsCB(call);
	}

	/**
	 * &amp; is replaced last, so an escaped entity such as &amp;quot; becomes &quot; rather than a
	 * quote.
	 */
	public static String unescape(String html) {
		return html.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&amp;", "&");
	}

	/** The page at the URL, as the backend serves it to the web view. */
	public static String page(String url) throws IOException {
		// Read to the end as UTF-8; try-with-resources closes the stream even when reading fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The texts of a list's rows. */
	public static String rows(ListView list) {
		StringBuilder b = new StringBuilder();
		// A null adapter yields an empty string. Each row comes from getView(i, null, list), so
		// fresh views are built rather than the ones on screen.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			b.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return b.toString();
	}

	public static String texts(View view) {
		// A TextView adds its text and a newline. Groups recurse into their children in order, and
		// any other view adds nothing.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder b = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				b.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return b.toString();
	}
}
