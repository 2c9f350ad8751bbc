/*
 * Publishes, edits and deletes a product through the my products screens under Robolectric,
 * reusing MyPetsTest's helpers and setup. Publishing runs through two screens started for results:
 * the type screen, then the details form. The test passes each result back by hand, because
 * Robolectric only records started screens. After each step it reads the user's product list from
 * the backend, and it checks the screen's list only after the matching result has been delivered.
 */
package com.quavoro.deonline;

import static com.quavoro.deonline.AppTestSupport.*;
import static com.quavoro.deonline.MyPetsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** My products from the me tab: publish (type, details, pictures), edit its pictures, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MyProductsTest {

	/**
	 * Backend list of one user's products, queried with userId.
	 */
	static final String LIST = "http://www.service.example/Service/Product/GetProductListByUserId";

	@Before
	public void setUp() throws Exception {
		new MyPetsTest().setUp();
	}

	@Test
	public void publishEditAndDeleteAProduct() throws Exception {
		UserModel me = loggedIn("13900002201", "pw");
		// an authenticated seller (the backend's admin would set this)
		post("http://www.service.example/Service/User/UpdateInfo", "token", me.getToken(), "IsAuth", "1",
				"UserType", "商户");
		MainActivity main = meTab();
		// Waits until the me tab's user reply has brought IsAuth 1 into the app's current user,
		// before the products entry is used.
		waitFor(() -> "1".equals(MApplication.getCurrentUser().getIsAuth()));
		main.findViewById(R.id.ll_product).performClick();
		ActivityMyProduct products = next(main, ActivityMyProduct.class);
		// pointView shows while the list is empty, which means the first load has arrived.
		waitFor(() -> products.pointView.getVisibility() == View.VISIBLE);

		// publish: the type, then the details with two photos
		products.findViewById(R.id.imbtn_right).performClick();
		// started skips anything else the screen started, returning only the type screen's start.
		IntentForResult type = started(products, ActivityPublishProType.class);
		ActivityPublishProType types = show(ActivityPublishProType.class, type.intent);
		types.findViewById(R.id.tv_chong_wu).performClick();
		IntentForResult details = shadowOf(types).getNextStartedActivityForResult();
		ActivityPublishProDetails form = show(ActivityPublishProDetails.class, details.intent);
		// The add tile is looked up again for the second photo, because adding a picture moves it
		// along.
		takePhoto(form, addTile(form));
		takePhoto(form, addTile(form));
		((EditText) form.findViewById(R.id.et_name)).setText("狗粮");
		((EditText) form.findViewById(R.id.et_price)).setText("35");
		((EditText) form.findViewById(R.id.et_details)).setText("幼犬粮五公斤");
		form.findViewById(R.id.btn_commit).performClick();
		waitFor(form::isFinishing);
		JsonObject saved = rows(LIST, "userId", me.getId()).get(0).getAsJsonObject();
		// The product's name, price and animal code are saved from the form and the chosen type.
		assertEquals("狗粮 35 3", fields(saved, "Name", "Price", "AnimalCode"));
		assertEquals(2, saved.getAsJsonArray("PicList").size());
		// Hands the form's result to the type screen, which finishes on it.
		shadowOf(types).receiveResult(details.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertTrue(types.isFinishing());
		// Even a canceled result from the type screen leads the list to show the new product.
		shadowOf(products).receiveResult(type.intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> shows(products.listView, "幼犬粮五公斤"));

		// edit by the swipe menu: drop the first picture on the server, add a new one, new text
		swipeMenu(products.listView, 0, "编辑");
		IntentForResult edit = shadowOf(products).getNextStartedActivityForResult();
		// turned while open, the screen shows the two pictures once
		ActivityPublishProDetails editForm = Robolectric.buildActivity(ActivityPublishProDetails.class, edit.intent)
				.setup().recreate().get();
		assertEquals(2, editForm.picPaths.size());
		// The second picture is the one that survives, because the first tile is removed next.
		String kept = saved.getAsJsonArray("PicList").get(1).getAsJsonObject().get("Id").getAsString();
		ViewGroup firstRow = (ViewGroup) ((ViewGroup) editForm.findViewById(R.id.ll_add_img)).getChildAt(0);
		// The first tile's button drops that picture on the server, and picPaths shrinks once the
		// reply arrives.
		firstRow.getChildAt(0).findViewById(R.id.item_grida_bt).performClick();
		waitFor(() -> editForm.picPaths.size() == 1);
		takePhoto(editForm, addTile(editForm));
		((EditText) editForm.findViewById(R.id.et_details)).setText("成犬粮十公斤");
		editForm.findViewById(R.id.btn_commit).performClick();
		waitFor(editForm::isFinishing);
		// The kept picture plus the new upload bring the list back to two, and the upload may
		// arrive after the screen finishes.
		waitFor(() -> rows(LIST, "userId", me.getId()).get(0).getAsJsonObject().getAsJsonArray("PicList").size() == 2);
		saved = rows(LIST, "userId", me.getId()).get(0).getAsJsonObject();
		JsonArray pics = saved.getAsJsonArray("PicList");
		assertEquals("成犬粮十公斤", saved.get("MtIntro").getAsString());
		// The kept picture now comes first, ahead of the new one.
		assertEquals(kept, pics.get(0).getAsJsonObject().get("Id").getAsString());
		shadowOf(products).receiveResult(edit.intent, Activity.RESULT_OK, null);
		waitFor(() -> shows(products.listView, "成犬粮十公斤"));

		// delete by the swipe menu
		refusedDelete(products.listView, "成犬粮十公斤");
		swipeMenu(products.listView, 0, "删除");
		waitFor(() -> products.pointView.getVisibility() == View.VISIBLE);
		assertEquals(0, rows(LIST, "userId", me.getId()).size());
	}
}
