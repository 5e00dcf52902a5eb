/*
 * A caller keeps one instance per activity and calls startTallefenRequestNetwork for each request;
 * _tag comes back unchanged, so one listener can tell requests apart. The whole body is read into
 * memory and decoded as UTF-8 before the listener is called.
 */
package com.tallefen.util;

import android.app.Activity;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Sends each request on a thread of its own and calls the listener back on the activity's UI
 * thread, with the body and the response headers, or with the error's message.
 */
public class TallefenRequestNetwork {
	
	private final Activity activity;
	
	public TallefenRequestNetwork(Activity _activity, Context _context) {
		activity = _activity;
	}
	
	public void startTallefenRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		// Each call gets its own thread, so requests run at the same time and their answers can
		// arrive in any order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(_url).openConnection();
					// A method name that HttpURLConnection doesn't know throws here and is
					// reported through onErrorResponse.
					connection.setRequestMethod(_method);
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					// For an error status, getInputStream throws, so such a response goes to
					// onErrorResponse with no body.
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1; ) {
							body.write(buffer, 0, n);
						}
					}
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<String, Object>(connection.getHeaderFields());
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// getMessage may be null, and the listener receives it as is.
							_listener.onErrorResponse(_tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		
		void onErrorResponse(String tag, String message);
	}
}
