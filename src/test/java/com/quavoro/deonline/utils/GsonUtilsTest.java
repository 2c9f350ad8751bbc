/*
 * Checks that GsonUtils.ConvertResponseEntity still returns an entity when the reply is not JSON,
 * is empty or is null. The entity is marked not ok, has an empty info text and holds null data.
 */
package com.quavoro.deonline.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonUtilsTest {

	@Test
	public void brokenOrEmptyReplyReadsAsFailure() {
		// The anonymous subclass keeps the full generic type ResponseEntity<NewsModel>, which
		// erasure would otherwise lose, so the converter knows what to build.
		TypeToken<ResponseEntity<NewsModel>> token = new TypeToken<ResponseEntity<NewsModel>>() {};
		for (String reply : new String[] { "<html>502</html>", "", null }) {
			ResponseEntity<NewsModel> entity = GsonUtils.ConvertResponseEntity(reply, token);
			assertFalse(entity.isOk());
			assertEquals("", entity.getInfo());
			assertNull(entity.getDatas());
		}
	}
}
