package com.quavoro.deonline.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
	public void replyBecomesTypedResponseEntity() {
		String reply = "{\"isOk\":true,\"type\":\"\",\"info\":\"成功\",\"pagesize\":10,"
				+ "\"pagecount\":3,\"itemscount\":21,"
				+ "\"datas\":[{\"Id\":\"7\",\"Title\":\"疫苗\",\"CreateTime\":\"/Date(1400000000000)/\"}]}";
		ResponseEntity<NewsModel> entity = GsonUtils.ConvertResponseEntity(reply,
				new TypeToken<ResponseEntity<NewsModel>>() {});
		assertTrue(entity.isOk());
		assertEquals("成功", entity.getInfo());
		assertEquals(Integer.valueOf(3), entity.getPagecount());
		NewsModel news = entity.getDatas().get(0);
		assertEquals("疫苗", news.getTitle());
		assertEquals("/Date(1400000000000)/", news.getCreateTime());

		ResponseEntity<Integer> count = GsonUtils.ConvertResponseEntity(
				"{\"isOk\":true,\"data\":4}", new TypeToken<ResponseEntity<Integer>>() {});
		assertEquals(Integer.valueOf(4), count.getData());
	}

	@Test
	public void brokenOrEmptyReplyReadsAsFailure() {
		TypeToken<ResponseEntity<NewsModel>> token = new TypeToken<ResponseEntity<NewsModel>>() {};
		for (String reply : new String[] { "<html>502</html>", "", null }) {
			ResponseEntity<NewsModel> entity = GsonUtils.ConvertResponseEntity(reply, token);
			assertFalse(entity.isOk());
			assertEquals("", entity.getInfo());
			assertNull(entity.getDatas());
		}
	}
}
