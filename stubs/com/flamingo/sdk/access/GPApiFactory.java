// Stand-in for the Guopan SDK (see README), a sign-in and billing service that can't be had here:
// it signs nobody in for real and bills nobody. A purchase is unpaid unless a test's own call
// sets another code.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GPApiFactory {
	private static StandInApi sApi = new StandInApi();

	public static IGPApi getGPApi() {
		return sApi;
	}

	/** A fresh SDK, whose answers a test may then set. */
	public static StandInApi reset() {
		sApi = new StandInApi();
		return sApi;
	}

	public static class StandInApi implements IGPApi {
		private static final String LOG_TAG = "GPApiStandIn";

		/** login: 0 signed in, 1 failed. buy: 1 unpaid, 0 paid, 4 cancelled. exit: 1 confirmed, 7 closed. */
		public int loginCode = 0;
		public int payCode = 1;
		public int exitCode = 1;
		/** What the SDK was given last, the observer of its own events and every call made. */
		public GPSDKPlayerInfo lastPlayerInfo;
		public GPSDKGamePayment lastPayment;
		public IGPSDKInnerEventObserver innerEventObserver;
		public final List<String> calls = new ArrayList<String>();

		private int mLogins = 0;
		private String mToken = "";
		private String mUin = "";
		private String mAccountName = "";

		private void note(String call) {
			calls.add(call);
			Log.d(LOG_TAG, call);
		}

		@Override
		public void setLogOpen(boolean open) {
			note("setLogOpen " + open);
		}

		@Override
		public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {
			note("initSdk");
			boolean configured = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
			obsv.onInitFinish(new GPSDKInitResult(configured ? 0 : 2));
		}

		@Override
		public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
			innerEventObserver = observer;
		}

		@Override
		public void login(Activity activity, IGPUserObsv obsv) {
			note("login");
			if (loginCode == 0) {
				mLogins++;
				mToken = UUID.randomUUID().toString();
				mUin = String.valueOf(100000 + mLogins);
				mAccountName = "player" + mLogins;
			}
			obsv.onFinish(new GPUserResult(loginCode));
		}

		@Override
		public String getLoginToken() {
			return mToken;
		}

		@Override
		public String getLoginUin() {
			return mUin;
		}

		@Override
		public String getAccountName() {
			return mAccountName;
		}

		@Override
		public void logout() {
			note("logout");
		}

		@Override
		public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
			note("buy");
			lastPayment = payment;
			obsv.onPayFinish(new GPPayResult(payCode));
		}

		@Override
		public void exit(IGPExitObsv obsv) {
			note("exit");
			obsv.onExitFinish(new GPExitResult(exitCode));
		}

		@Override
		public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
			note("uploadPlayerInfo");
			lastPlayerInfo = info;
			obsv.onUploadFinish(new GPUploadPlayerInfoResult(0));
		}

		@Override
		public void onCreate(Activity activity) {
			note("onCreate");
		}

		@Override
		public void onStart(Activity activity) {
			note("onStart");
		}

		@Override
		public void onResume(Activity activity) {
			note("onResume");
		}

		@Override
		public void onPause(Activity activity) {
			note("onPause");
		}

		@Override
		public void onStop(Activity activity) {
			note("onStop");
		}

		@Override
		public void onRestart(Activity activity) {
			note("onRestart");
		}

		@Override
		public void onDestroy(Activity activity) {
			note("onDestroy");
		}

		@Override
		public void onNewIntent(Activity activity) {
			note("onNewIntent");
		}

		@Override
		public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
			note("onActivityResult " + requestCode + " " + resultCode);
		}
	}
}
