// Stands in for the afinal library (net.tsz.afinal): the parameters of one request, strings and
// files. FinalHttp sends them url-encoded, or as multipart/form-data when a file is among them.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

	private static final String BOUNDARY = "----AjaxParamsBoundary7d4a1c";

	private final Map<String, String> strings = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		strings.put(key, value);
	}

	public void put(String key, File file) throws FileNotFoundException {
		// This stub only checks that the file exists and opens it later, when writeBody runs,
		// whereas afinal opens the file stream at put.
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		files.put(key, file);
	}

	public void remove(String key) {
		strings.remove(key);
		files.remove(key);
	}

	/** The content type of {@link #writeBody}: a form, or multipart when a file is put. */
	public String getContentType() {
		return files.isEmpty() ? "application/x-www-form-urlencoded; charset=UTF-8"
				: "multipart/form-data; boundary=" + BOUNDARY;
	}

	/** Writes the body of a POST in the form that {@link #getContentType} names. */
	public void writeBody(OutputStream out) throws IOException {
		if (files.isEmpty()) {
			out.write(toString().getBytes(StandardCharsets.UTF_8));
			return;
		}
		for (Map.Entry<String, String> e : strings.entrySet()) {
			if (e.getValue() != null) {
				part(out, "form-data; name=\"" + e.getKey() + "\"", null);
				out.write((e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		byte[] buf = new byte[8192];
		for (Map.Entry<String, File> e : files.entrySet()) {
			part(out, "form-data; name=\"" + e.getKey() + "\"; filename=\"" + e.getValue().getName() + "\"",
					"application/octet-stream");
			InputStream in = new FileInputStream(e.getValue());
			try {
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}

	private static void part(OutputStream out, String disposition, String type) throws IOException {
		String head = "--" + BOUNDARY + "\r\nContent-Disposition: " + disposition + "\r\n"
				+ (type == null ? "" : "Content-Type: " + type + "\r\n") + "\r\n";
		out.write(head.getBytes(StandardCharsets.UTF_8));
	}

	/** The string parameters url-encoded, as a GET query or a form body holds them. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : strings.entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
