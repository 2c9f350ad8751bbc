/*
 * Robolectric test, on SDK 35, of the search screen against the test backend. Typing runs a
 * search, and tapping a result opens its news detail. Words that found something are kept in
 * shared preferences under historyKey and offered by the next search screen, where each row's
 * delete button removes one.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.HomeTabTest.page;
import static com.quavoro.deonline.HomeTabTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** The search screen: results from the backend open their detail, and the words found are kept. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchTest {

	@Test
	public void searchOpensResultsAndKeepsHistoryDeletedOneByOne() throws IOException {
		AppTestSupport.backend();
		ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
		// With nothing stored yet, the empty-history text shows.
		assertEquals("没有历史数据", search.noneView.getText().toString());
		search.searchInput.setText("生猪");
		AppTestSupport.idleUntil(() -> rows(search.resultList).contains("生猪价格周报"));
		// Position 1 is expected to be the news with ID 3, whose page must contain its title.
		search.resultList.performItemClick(null, 1, 0);
		Intent news = shadowOf(search).getNextStartedActivity();
		assertEquals("3", news.getStringExtra("ID"));
		assertTrue(page(news.getStringExtra("URL")).contains("生猪价格周报"));
		search.searchInput.setText("猫咪");
		AppTestSupport.idleUntil(() -> rows(search.resultList).contains("猫咪换季掉毛怎么办"));
		search.searchInput.setText("没有这个词");
		// A word with no hits shows resultView; the counts below show it is not kept in history.
		AppTestSupport.idleUntil(() -> search.resultView.getVisibility() == View.VISIBLE);

		// the next search screen offers the words that found something; each can go
		ActivitySearch again = Robolectric.buildActivity(ActivitySearch.class).setup().get();
		ListView history = again.historyList;
		assertEquals(View.VISIBLE, again.historyLayout.getVisibility());
		// Only the two words that found something are kept.
		assertEquals(2, history.getAdapter().getCount());
		assertTrue(rows(history).contains("生猪") && rows(history).contains("猫咪"));
		String first = (String) history.getItemAtPosition(0);
		// A row view fresh from the adapter runs the same delete handler as a tap on screen,
		// without the list being laid out.
		history.getAdapter().getView(0, null, history).findViewById(R.id.btn_delet).performClick();
		assertEquals(1, history.getAdapter().getCount());
		// Deleting removes the word's key from the preferences file named historyKey.
		assertTrue(!again.getSharedPreferences(again.historyKey, Context.MODE_PRIVATE).contains(first));
		history.getAdapter().getView(0, null, history).findViewById(R.id.btn_delet).performClick();
		assertEquals(View.VISIBLE, again.noneView.getVisibility());
		// After the last delete the file is empty and the empty-history text shows again.
		assertTrue(again.getSharedPreferences(again.historyKey, Context.MODE_PRIVATE).getAll().isEmpty());
	}
}
