package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.peltetra.example.GuopanExample;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class UserGuopanTest extends GuopanTestCase {
	@Test
	public void initsTheSdkOnceAndReportsAConfigurationError() throws Exception {
		new UserGuopan(activity);
		assertEquals("action 0 success init", result(1));
		// A second plug-in on the same wrapper neither inits the SDK again nor reports a second
		// result.
		new UserGuopan(activity);
		idle();
		assertEquals(1, results.size());
		assertEquals(1, Collections.frequency(sdk.calls, "initSdk"));

		newGuopanWrapper();
		Wrapper.getDeveloperInfo().put("AppKey", "");
		new UserGuopan(activity);
		assertEquals("action 1 初始化回调:初始化配置错误", result(2));
	}

	@Test
	public void loginTakesTheUserThatTheServerComputed() throws Exception {
		UserGuopan user = loggedInUser();
		String uin = sdk.getLoginUin();
		assertEquals("action 2 {pid=" + uin + ", pid_prefix=guopan_, user_type=1}", results.get(1));
		assertTrue(user.isLogined());
		assertEquals(uin, user.getUserID());
		assertEquals("guopan_", user.getUserIDPrefix());
		assertEquals("guopan_" + uin, user.getUserIDWithPrefix());
		assertEquals("1", user.getLoginUserType());
	}

	@Test
	public void loginFailsWhenTheSdkOrTheServerDoes() throws Exception {
		UserGuopan user = new UserGuopan(activity);
		result(1);
		// SDK login code 1 gives action 5 without asking the server.
		sdk.loginCode = 1;
		user.login();
		assertEquals("action 5 login fail", result(2));

		sdk.loginCode = 0;
		// Pointing the login URL at the order endpoint leaves the access-token reply unusable. A
		// stopped server gives onError instead, and in both cases the user stays logged out.
		Wrapper.getDeveloperInfo().put("r_login_url", server.getOrderUrl());
		user.login();
		assertEquals("action 5 getAccessToken error", result(3));

		server.stop();
		Wrapper.getDeveloperInfo().put("r_login_url", server.getLoginUrl());
		user.login();
		assertEquals("action 5 getAccessToken onError", result(4));
		assertFalse(user.isLogined());
	}

	@Test
	public void pluginFacts() {
		UserGuopan user = new UserGuopan(activity);
		// These are fixed strings. Of the names checked, only logout, exit and accountSwitch are
		// supported.
		assertEquals("110008", user.getPluginId());
		assertEquals("2.0.01.0.0", user.getPluginVersion());
		assertEquals("1.0.0", user.getSDKVersion());
		assertTrue(user.isSupportFunction("logout"));
		assertTrue(user.isSupportFunction("exit"));
		assertTrue(user.isSupportFunction("accountSwitch"));
		assertFalse(user.isSupportFunction("share"));
	}

	@Test
	public void gameUserInfoReachesThePlayerUpload() throws Exception {
		UserGuopan user = loggedInUser();
		user.setGameUserInfo(GuopanExample.player());
		GPSDKPlayerInfo uploaded = sdk.lastPlayerInfo;
		assertEquals(Arrays.asList("12", "role-7", "Ayla", "s1", "Server One"), Arrays.asList(uploaded.mGameLevel,
			uploaded.mPlayerId, uploaded.mPlayerNickName, uploaded.mServerId, uploaded.mServerName));
	}

	@Test
	public void logoutLogsOutOfTheSdk() throws Exception {
		UserGuopan user = loggedInUser();
		user.logout();
		// Logout reports code 7 with an empty message.
		assertEquals("action 7 ", result(3));
		assertFalse(user.isLogined());
		assertTrue(sdk.calls.contains("logout"));
	}

	@Test
	public void accountSwitchLogsOut() throws Exception {
		UserGuopan user = loggedInUser();
		user.accountSwitch();
		// Account switch reports code 15 with an empty message and leaves the user logged out.
		assertEquals("action 15 ", result(3));
		assertFalse(user.isLogined());
	}

	@Test
	public void exitUploadsTheAnalyticsPlayerWhenConfirmedOnly() throws Exception {
		UserGuopan user = loggedInUser();
		new AnalyticsGuopan(activity).logEvent("user_update", GuopanExample.playerEvents());

		user.exit();
		assertEquals("action 12 exit", result(3));
		GPSDKPlayerInfo uploaded = sdk.lastPlayerInfo;
		assertEquals(103, uploaded.mType);
		assertEquals(Arrays.asList("12", "role-7", "Ayla", "s1", "Server One"), Arrays.asList(uploaded.mGameLevel,
			uploaded.mPlayerId, uploaded.mPlayerNickName, uploaded.mServerId, uploaded.mServerName));

		// Code 7 means the exit dialog was closed, so no result is reported and nothing is
		// uploaded.
		sdk.exitCode = 7;
		sdk.lastPlayerInfo = null;
		user.exit();
		idle();
		assertEquals(3, results.size());
		assertNull(sdk.lastPlayerInfo);
	}

	@Test
	public void sdkLogoutLogsInAgainAndSdkSwitchLogsOut() throws Exception {
		UserGuopan user = loggedInUser();
		sdk.innerEventObserver.onSdkLogout();
		assertFalse(user.isLogined());
		assertEquals("action 2 {pid=100002, pid_prefix=guopan_, user_type=1}", result(3));
		assertEquals("100002", user.getUserID());

		// A switch made inside the SDK reports 15 with its own message and leaves the user logged
		// out.
		sdk.innerEventObserver.onSdkSwitchAccount();
		assertEquals("action 15 account switch success", result(4));
		assertFalse(user.isLogined());

		// A login that a payment started: the SDK's logout must not start that payment again.
		new IAPOnlineGuopan(activity).payForProduct(GuopanExample.product("role-7"));
		assertEquals("pay 1 购买被拒绝", result(5));
		sdk.innerEventObserver.onSdkLogout();
		assertEquals("action 2 {pid=100004, pid_prefix=guopan_, user_type=1}", result(6));
	}

	@Test
	public void activityLifecycleReachesTheSdk() throws Exception {
		new UserGuopan(activity);
		result(1);
		// The calls are cleared after init, so only the second Activity's events are compared
		// below.
		sdk.calls.clear();
		ActivityController<GuopanExample.GameActivity> game =
			Robolectric.buildActivity(GuopanExample.GameActivity.class).setup();
		Intent request = new Intent("pick");
		game.get().startActivityForResult(request, 9);
		// RESULT_OK is -1, hence the recorded "onActivityResult 9 -1".
		shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, null);
		// restart() runs onRestart and then onStart, so onStart appears twice in the expected
		// list.
		game.newIntent(new Intent()).pause().stop().restart().destroy();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onActivityResult 9 -1", "onNewIntent",
			"onPause", "onStop", "onRestart", "onStart", "onDestroy"), sdk.calls);
	}
}
