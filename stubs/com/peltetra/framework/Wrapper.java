// Stand-in for the plug-in framework (see README), the host that loads the plug-ins: keeps the
// developer info that the game gives it (AppId, AppKey, Log, GP_rate, r_login_url, r_order_url)
// and posts the plug-ins' requests to the SDK server named there.
package com.peltetra.framework;

import android.util.Log;

import com.peltetra.Util.SdkHttpListener;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

public class Wrapper {
	private static final String LOG_TAG = "Wrapper";

	private static Hashtable<String, String> mDeveloperInfo = new Hashtable<String, String>();

	public static void setDeveloperInfo(Hashtable<String, String> developerInfo) {
		mDeveloperInfo = developerInfo;
	}

	public static Hashtable<String, String> getDeveloperInfo() {
		return mDeveloperInfo;
	}

	public static String getSDKParm_r_order_url(String sdkServerName) {
		return mDeveloperInfo.get("r_order_url");
	}

	/** A request table of the given keys and values; a null value is left out. */
	static Hashtable<String, String> table(String... keysAndValues) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) {
				table.put(keysAndValues[i], keysAndValues[i + 1]);
			}
		}
		return table;
	}

	/**
	 * POSTs the table as a form on a thread of its own, and hands the reply's body to onResponse,
	 * or calls onError when the server can't be reached.
	 */
	static void post(final String address, final Hashtable<String, String> params,
		final SdkHttpListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response;
				try {
					StringBuilder body = new StringBuilder();
					for (Map.Entry<String, String> param : params.entrySet()) {
						body.append(body.length() == 0 ? "" : "&")
							.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					InputStream in = connection.getInputStream();
					response = new String(in.readAllBytes(), "UTF-8");
					in.close();
				} catch (Exception e) {
					Log.e(LOG_TAG, "post to " + address + " failed", e);
					listener.onError();
					return;
				}
				listener.onResponse(response);
			}
		}).start();
	}
}
