/*
 * Collects URL-encoded form pairs, joins them with & and posts them from a new thread, reporting
 * through the handler. The handler first gets message 0, then either 2 with the response text or 1
 * with the exception. The pair list is kept after post, so pairs added before one post are sent
 * again by the next.
 */
package org.pelrolor.teeth.server;

import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts form parameters on a background thread and reports to the handler:
 * 0 = started, 1 = error (obj: the Exception), 2 = succeeded (obj: the response body)
 */
public class HttpConnection {

	private final Handler mHandler;
	private final List<String> mParameters = new ArrayList<String>();

	public HttpConnection(Handler handler) {
		mHandler = handler;
	}

	public void addParameter(String name, String value) {
		try {
			// Both the name and the value are encoded: name "a b" with value "x&y" becomes
			// "a+b=x%26y".
			mParameters.add(URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every JVM must support, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	public void post(final String url, String data) {
		// The data is appended as given, without encoding, so it must already be form-encoded;
		// null or empty data adds nothing.
		if (!TextUtils.isEmpty(data)) {
			mParameters.add(data);
		}
		// The body is built on the caller's thread before the worker starts, so later addParameter
		// calls do not change this request.
		final String body = TextUtils.join("&", mParameters);
		new Thread(new Runnable() {
			public void run() {
				mHandler.sendEmptyMessage(0);
				try {
					mHandler.obtainMessage(2, send(url, body)).sendToTarget();
				} catch (Exception e) {
					mHandler.obtainMessage(1, e).sendToTarget();
				}
			}
		}).start();
	}

	private static String send(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			// Only 2xx statuses pass: for a 400, 400/100 is 4, so it becomes an IOException that
			// post reports as message 1.
			if (status / 100 != 2) {
				throw new IOException("Server answered HTTP " + status + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				response.write(buffer, 0, n);
			}
			in.close();
			return response.toString("UTF-8");
		} finally {
			// The connection is disconnected whether the request succeeds or throws.
			connection.disconnect();
		}
	}
}
