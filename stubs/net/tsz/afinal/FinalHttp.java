// Stands in for the afinal library (net.tsz.afinal): HTTP GET and POST on HttpURLConnection, each on
// its own thread, the reply or the error handed to the AjaxCallBack on the main looper.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FinalHttp {

	private int timeout = 30000;

	/** Connect and read timeout of the requests to come, in milliseconds. */
	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** GET with the params in the query. */
	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		String query = params.toString();
		if (query.length() > 0) {
			url += (url.indexOf('?') < 0 ? '?' : '&') + query;
		}
		send(url, null, callBack);
	}

	/** POST of the params as a form, or multipart/form-data when a file is among them. */
	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send(url, params, callBack);
	}

	private void send(final String url, final AjaxParams body, final AjaxCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		final int time = timeout;
		// Each request gets its own daemon thread here, while afinal runs its requests on a shared
		// thread pool.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// openConnection() goes through the JVM's proxy settings, if any.
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(time);
					conn.setReadTimeout(time);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", body.getContentType());
						OutputStream out = conn.getOutputStream();
						body.writeBody(out);
						out.close();
					}
					int code = conn.getResponseCode();
					if (code >= 300) {
						String msg = "HTTP " + code + " " + conn.getResponseMessage();
						conn.disconnect();
						throw new IOException(msg);
					}
					final byte[] reply = read(conn.getInputStream());
					conn.disconnect();
					main.post(new Runnable() {
						@Override
						public void run() {
							// Progress is reported only once, after the whole reply is read, not
							// as the bytes arrive.
							callBack.onLoading(reply.length, reply.length);
							callBack.onSuccess(new String(reply, StandardCharsets.UTF_8));
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.toString());
						}
					});
				}
			}
		}, "FinalHttp");
		thread.setDaemon(true);
		thread.start();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return bytes.toByteArray();
	}
}
