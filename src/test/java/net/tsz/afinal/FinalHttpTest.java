package net.tsz.afinal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinalHttpTest {

	HttpServer server;
	String base;

	/** Replies with the method, content type, query and body it got. */
	@Before
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			byte[] reply = (ex.getRequestMethod() + "|" + ex.getRequestHeaders().getFirst("Content-Type") + "|"
					+ ex.getRequestURI().getRawQuery() + "|" + body.toString(StandardCharsets.UTF_8))
					.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, reply.length);
			OutputStream out = ex.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	static class Result extends AjaxCallBack<String> {
		String reply, error;
		boolean onMain;

		@Override
		public void onSuccess(String t) {
			reply = t;
			onMain = Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			error = strMsg;
		}

		Result await() throws InterruptedException {
			for (int i = 0; i < 500 && reply == null && error == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			return this;
		}
	}

	@Test
	public void postWithFileIsMultipartAndReplyComesOnMainLooper() throws Exception {
		File pic = File.createTempFile("pic", ".jpg");
		Files.write(pic.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
		AjaxParams params = new AjaxParams();
		params.put("title", "病 猪");
		params.put("pic0", pic);
		Result r = new Result();
		new FinalHttp().post(base + "/Service/Question/Add", params, r);

		String reply = r.await().reply;
		assertTrue(r.onMain);
		assertTrue(reply, reply.startsWith("POST|multipart/form-data; boundary="));
		assertTrue(reply, reply.contains("name=\"title\"\r\n\r\n病 猪\r\n"));
		assertTrue(reply, reply.contains("name=\"pic0\"; filename=\"" + pic.getName() + "\""));
		assertTrue(reply, reply.contains("\r\n\r\nJPEGDATA\r\n"));
	}
}
