package com.quavoro.deonline.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BackendTest {

	private static final TypeToken<ResponseEntity<NewsModel>> NEWS = new TypeToken<ResponseEntity<NewsModel>>() {
	};
	private static final TypeToken<ResponseEntity<UserModel>> USER = new TypeToken<ResponseEntity<UserModel>>() {
	};

	private Backend backend;

	@Before
	public void setUp() throws IOException {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void registerWithSmsCodeThenLogIn() throws IOException {
		assertTrue(post("http://www.agri-service.example/Service/User/SendSms", "imme=1&mobile=13800000001", NEWS).isOk());
		String code = backend.smsCode("13800000001");
		assertTrue(register("13800000001", code, "secret").isOk());

		ResponseEntity<UserModel> login = post("http://service.example/Service/User/Login",
				"LoginName=13800000001&Password=secret", USER);
		assertTrue(login.isOk());
		assertEquals("13800000001", login.getData().getMobile());
		assertFalse(login.getData().getToken().isEmpty());
	}

	@Test
	public void refusesBadCodesPasswordsAndTokensAndPagesLists() throws IOException {
		post("http://www.backend.example/Service/User/SendSms", "mobile=13800000002", NEWS);
		String code = backend.smsCode("13800000002");
		assertFalse("wrong code", register("13800000002", code + "1", "pw").isOk());
		assertTrue(register("13800000002", code, "pw").isOk());
		assertFalse("registered twice", register("13800000002", code, "pw").isOk());
		assertFalse("wrong password", post("http://service.example/Service/User/Login",
				"LoginName=13800000002&Password=pw2", USER).isOk());
		String token = post("http://service.example/Service/User/Login", "LoginName=13800000002&Password=pw", USER)
				.getData().getToken();

		String collect = "http://www.service.example/Service/NewsCollect/Add";
		assertFalse("no token", post(collect, "newsId=1", NEWS).isOk());
		assertFalse("unknown token", post(collect, "newsId=1&token=x" + token, NEWS).isOk());
		assertTrue(post(collect, "newsId=1&token=" + token, NEWS).isOk());
		assertFalse("collected twice", post(collect, "newsId=1&token=" + token, NEWS).isOk());

		String news = "http://www.api.example/Service/News/SearchList";
		ResponseEntity<NewsModel> first = post(news, "page=1&perPage=2", NEWS);
		ResponseEntity<NewsModel> last = post(news, "page=3&perPage=2", NEWS);
		assertEquals(Integer.valueOf(3), first.getPagecount());
		assertEquals(2, first.getDatas().size());
		assertEquals(1, last.getDatas().size());
		assertNotEquals(first.getDatas().get(0).getId(), last.getDatas().get(0).getId());
	}

	private static ResponseEntity<NewsModel> register(String mobile, String code, String password) throws IOException {
		return post("http://www.agri-service.example/Service/User/Register", "loginname=" + mobile + "&imme=1&mobile="
				+ mobile + "&verifyCode=" + code + "&Password=" + password, NEWS);
	}

	private static <T> ResponseEntity<T> post(String url, String form, TypeToken<ResponseEntity<T>> type)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Gson().fromJson(reply, type.getType());
	}
}
