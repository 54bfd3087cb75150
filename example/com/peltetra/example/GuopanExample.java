// The example: plays the game and the framework under Robolectric (the device) and runs every call
// of the three Guopan plug-ins against the stand-ins of stubs/. Run: mvn -B test -Dtest=GuopanExample
package com.peltetra.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.peltetra.framework.AnalyticsGuopan;
import com.peltetra.framework.GameUserInfo;
import com.peltetra.framework.IAPOnlineGuopan;
import com.peltetra.framework.IAPWrapper;
import com.peltetra.framework.PluginWrapper;
import com.peltetra.framework.UserGuopan;
import com.peltetra.framework.UserWrapper;
import com.peltetra.framework.Wrapper;
import com.peltetra.framework.java.RSDKIAP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import sdkserver.SdkServer;

/**
 * Robolectric runs this class on a simulated device, so the Activity below can be built and driven
 * through its lifecycle, and the main Looper can be idled by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class GuopanExample {
	/** The game's Activity: reports its lifecycle to the framework. */
	public static class GameActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			PluginWrapper.onCreate(savedInstanceState);
		}

		@Override
		protected void onStart() {
			super.onStart();
			PluginWrapper.onStart();
		}

		@Override
		protected void onResume() {
			super.onResume();
			PluginWrapper.onResume();
		}

		@Override
		protected void onPause() {
			super.onPause();
			PluginWrapper.onPause();
		}

		@Override
		protected void onStop() {
			super.onStop();
			PluginWrapper.onStop();
		}

		@Override
		protected void onRestart() {
			super.onRestart();
			PluginWrapper.onRestart();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			PluginWrapper.onDestroy();
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			PluginWrapper.onNewIntent(intent);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			PluginWrapper.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Every result that reached the game, as "action N msg" or "pay N msg". */
	public static final List<String> results = new ArrayList<String>();

	/** The host's part: developer info naming the server, a connected device, the game Activity. */
	public static Activity startGame(SdkServer server) {
		// Tests change these entries after the start through Wrapper.getDeveloperInfo(), and the
		// plug-ins see the change. An empty AppKey makes init fail, a missing GP_rate makes
		// payment end in "payInSDK error", and a swapped r_order_url gives "status error".
		Hashtable<String, String> developerInfo = new Hashtable<String, String>();
		developerInfo.put("AppId", "10086");
		developerInfo.put("AppKey", "guopan-app-key");
		developerInfo.put("Log", "true");
		// IAPOnlineGuopanTest finds this as the payment's rate, 10.0.
		developerInfo.put("GP_rate", "10");
		developerInfo.put("r_login_url", server.getLoginUrl());
		developerInfo.put("r_order_url", server.getOrderUrl());
		Wrapper.setDeveloperInfo(developerInfo);

		// The list is static and shared with GuopanTestCase, so each start empties it and result
		// numbers count from 1 again. The listeners tag each code with "action" or "pay", so both
		// channels land in one list in arrival order.
		results.clear();
		UserWrapper.setActionListener((code, msg) -> report("action " + code + " " + msg));
		IAPWrapper.setPayResultListener((code, msg) -> report("pay " + code + " " + msg));

		// setup() takes the Activity through create, start and resume, so the plug-ins see a
		// running game before the first test step.
		Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// A connected network is set here because payment ends in "pay 3 Network not available!"
		// when the device has none.
		setConnected(activity, true);
		return activity;
	}

	public static void setConnected(Context context, boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Passing false clears the active network, and the manager then reports no network at all.
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
			NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
			NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Being static and synchronized, this locks GuopanExample.class, the same monitor that
	 * awaitResults takes, so results added off the main thread are seen there.
	 */
	private static synchronized void report(String result) {
		System.out.println(result);
		results.add(result);
	}

	/** Runs the main thread's work, and waits for the server, until `count` results have come. */
	public static void awaitResults(int count) throws InterruptedException {
		// This allows up to 500 rounds of about 10 ms, a little over five seconds, before failing.
		// Each round first runs the tasks queued on the main Looper, where callbacks may have been
		// posted. count is the total since the last start, not a number of new results, which is
		// why run() asks for 1, then 2, and so on.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			synchronized (GuopanExample.class) {
				if (results.size() >= count) {
					return;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("waited for " + count + " results, got " + results);
	}

	/**
	 * Price 6 and count 2 give the total of 12.0 that the SDK's payment receives. A null roleId
	 * leaves Role_Id out, and payment then reports "pay 4 something is null".
	 */
	public static Hashtable<String, String> product(String roleId) {
		Hashtable<String, String> product = new Hashtable<String, String>();
		product.put("Product_Id", "gem60");
		product.put("Product_Name", "60 gems");
		product.put("Product_Price", "6");
		product.put("Product_Count", "2");
		product.put("Role_Name", "Ayla");
		product.put("Server_Id", "s1");
		if (roleId != null) {
			product.put("Role_Id", roleId);
		}
		return product;
	}

	/**
	 * This is the same player as playerEvents(), so an upload from either source can be checked
	 * against "12", "role-7", "Ayla", "s1" and "Server One".
	 */
	public static GameUserInfo player() {
		GameUserInfo player = new GameUserInfo();
		player.level = "12";
		player.gameUserID = "role-7";
		player.gameUserName = "Ayla";
		player.zoneID = "s1";
		player.zoneName = "Server One";
		return player;
	}

	/** The same player, as the analytics events report it. */
	public static Hashtable<String, String> playerEvents() {
		Hashtable<String, String> events = new Hashtable<String, String>();
		events.put("server_id", "s1");
		events.put("server_name", "Server One");
		events.put("game_user_id", "role-7");
		events.put("game_user_name", "Ayla");
		events.put("level", "12");
		return events;
	}

	/**
	 * Results arrive in this order: 1 is init from the first plug-in made, 2 is login, 3 and 4 are
	 * the two payments, then come one each for logout, login, account switch and exit. The payment
	 * plug-in, made after the user plug-in, adds no init result of its own.
	 */
	@Test
	public void run() throws Exception {
		SdkServer server = new SdkServer();
		Activity activity = startGame(server);
		UserGuopan user = new UserGuopan(activity);
		IAPOnlineGuopan iap = new IAPOnlineGuopan(activity);
		AnalyticsGuopan analytics = new AnalyticsGuopan(activity);
		awaitResults(1);

		user.login();
		awaitResults(2);
		System.out.println("user id " + user.getUserID() + ", with prefix " + user.getUserIDWithPrefix());

		user.setGameUserInfo(player());
		// completed_login is one of the events whose player the analytics plug-in uploads to the
		// SDK.
		analytics.logEvent("completed_login", playerEvents());

		RSDKIAP.getInstance().payForProduct(iap, product("role-7"));
		awaitResults(3);
		System.out.println("order id " + iap.getOrderId());
		RSDKIAP.getInstance().payForProduct(iap, product(null));
		awaitResults(4);

		user.logout();
		awaitResults(5);
		user.login();
		awaitResults(6);
		user.accountSwitch();
		awaitResults(7);
		user.exit();
		awaitResults(8);
		server.stop();
	}
}
