package com.quavoro.deonline.backend;

import static com.quavoro.deonline.AppTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.quavoro.deonline.AppTestSupport;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Issue 5: the stand-in answers the app's own FinalHttp posts, read by its ResponseEntity. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

	private static final TypeToken<ResponseEntity<NewsModel>> NEWS = new TypeToken<ResponseEntity<NewsModel>>() {
	};
	private static final TypeToken<ResponseEntity<UserModel>> USER = new TypeToken<ResponseEntity<UserModel>>() {
	};

	@Test
	public void registersWithTheSmsCodeOnceThenLogsInWithThePassword() throws IOException {
		Backend backend = AppTestSupport.backend();
		post("http://www.agri-service.example/Service/User/SendSms", "imme", "1", "mobile", "13805050001");
		String code = backend.smsCode("13805050001");
		assertFalse("wrong code", register("13805050001", code + "1").isOk());
		assertTrue(register("13805050001", code).isOk());
		assertFalse("registered twice", register("13805050001", code).isOk());

		String login = "http://service.example/Service/User/Login";
		assertFalse("wrong password", read(post(login, "LoginName", "13805050001", "Password", "pw2"), USER).isOk());
		ResponseEntity<UserModel> ok = read(post(login, "LoginName", "13805050001", "Password", "pw"), USER);
		assertTrue(ok.isOk());
		assertEquals("13805050001", ok.getData().getMobile());
		assertFalse(ok.getData().getToken().isEmpty());
	}

	@Test
	public void refusesMissingTokensAndPagesLists() throws IOException {
		String token = AppTestSupport.register("13805050002", "pw").getToken();
		String collect = "http://www.service.example/Service/NewsCollect/Add";
		assertFalse("no token", read(post(collect, "newsId", "1"), NEWS).isOk());
		assertFalse("unknown token", read(post(collect, "newsId", "1", "token", "x" + token), NEWS).isOk());
		assertTrue(read(post(collect, "newsId", "1", "token", token), NEWS).isOk());
		assertFalse("collected twice", read(post(collect, "newsId", "1", "token", token), NEWS).isOk());

		String news = "http://www.api.example/Service/News/SearchList";
		ResponseEntity<NewsModel> first = read(post(news, "page", "1", "perPage", "2"), NEWS);
		int pages = first.getPagecount();
		ResponseEntity<NewsModel> last = read(post(news, "page", String.valueOf(pages), "perPage", "2"), NEWS);
		assertEquals((first.getItemscount() + 1) / 2, pages);
		assertEquals(2, first.getDatas().size());
		assertEquals(first.getItemscount() - 2 * (pages - 1), last.getDatas().size());
		assertNotEquals(first.getDatas().get(0).getId(), last.getDatas().get(0).getId());
	}

	private static ResponseEntity<NewsModel> register(String mobile, String code) {
		return read(post("http://www.agri-service.example/Service/User/Register", "loginname", mobile, "imme", "1",
				"mobile", mobile, "verifyCode", code, "Password", "pw"), NEWS);
	}

	private static <T> ResponseEntity<T> read(String reply, TypeToken<ResponseEntity<T>> type) {
		return GsonUtils.ConvertResponseEntity(reply, type);
	}
}
