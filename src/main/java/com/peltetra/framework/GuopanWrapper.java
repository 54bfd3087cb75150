/*
 * Holds one shared instance that owns the channel SDK handle (IGPApi) and the login state used by
 * both the user plugin and the payment plugin. initSDK stores the caller's adapter and hooks
 * Activity lifecycle forwarding. It then, on the main thread, creates the SDK handle, starts the
 * asynchronous init and subscribes to logout and account-switch events raised inside the SDK.
 * userLogin runs the SDK login and copies its token and uin into the r_ fields, then
 * getAccessToken exchanges them with the game server through UserWrapper. Only a parsed server
 * reply sets isLogined, the user id, prefix and type. initSDK must run first, because mIgpApi and
 * mContext are set only there, and mContext must be an Activity since login and lifecycle
 * forwarding cast it.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUserObsv;
import com.peltetra.Util.SdkHttpListener;

import java.util.Hashtable;

public class GuopanWrapper {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String LOG_TAG = "GuopanWrapper";
	private static final String CHANNEL = "guopan"; // 渠道标识符
	private static final String PLUGIN_VERSION = "2.0.01.0.0";
	private static final String SDK_VERSION = "1.0.0";
	private static final String PLUGIN_ID= "110008";




	// ===========================================================
	// Fields
	// ===========================================================

	private static GuopanWrapper mInstance = null;

	private boolean mDebug = false;
	private Context mContext = null;
	private boolean isLogined = false;
	private boolean isInited = false;
	/**
	 * Server-side player id from the token exchange; with userIDPrefix also starting empty,
	 * getUserIDWithPrefix returns "" until a login succeeds.
	 */
	private String sUid = "";
	/**
	 * Assigned only inside initSDK's main-thread runnable, so userLogin and getIGPApi need that
	 * runnable to have run first.
	 */
	private IGPApi mIgpApi;
	/**
	 * Returned by getSDKServerName; the payment plugin uses it to look up its order URL.
	 */
	private final String SDK_SERVER_NAME ="guopan";

	private String userIDPrefix = "";
	private String userType = "";

	/**
	 * Each initSDK call fills one of these two, depending on the adapter's interface; mUserAdapter
	 * is the one that receives re-login and account-switch events.
	 */
	private InterfaceUser mUserAdapter = null;
	private InterfaceIAP mIAPAdapter = null;

	/**
	 * The r_ fields are the arguments of UserWrapper.getAccessTokenInfo; userLogin fills only
	 * r_token and r_pid, and the rest keep these defaults.
	 */
	private String r_sdkserver_name = "guopan";
	private String r_token = "";
	private String r_refresh_token = "";
	private String r_pid = "";
	private String r_nickname = "";
	private String r_userType = "1";
	private String r_customData = "";
	private String r_login_time = "";
	private String r_sign = "";
	private String r_platform_sdk_data = "";
	private String r_ext1 = "";
	private String r_ext2 = "";
	private String r_ext3 = "";
	

	// ===========================================================
	// Constructors
	// ===========================================================

	public GuopanWrapper() {

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static GuopanWrapper getInstance() {
		// Created lazily on first use; later calls return the same object, so the state above is
		// shared by every plugin that calls getInstance.
		if (mInstance == null) {
			mInstance = new GuopanWrapper();
		}

		return mInstance;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// This method is used to initialize sdk
	//此方法用以初始化sdk
	public boolean initSDK(Context context, Hashtable<String, String> cpInfo,
		Object adapter, final ILoginCallback listener) {
		// The adapter is stored on every call, even after init, so a second plugin calling initSDK
		// still gets registered.
		if (adapter instanceof InterfaceUser) {
			this.mUserAdapter = (InterfaceUser) adapter;
		} else if (adapter instanceof InterfaceIAP) {
			this.mIAPAdapter = (InterfaceIAP) adapter;
		}

		// A repeat call returns true at once without starting init again; its listener is never
		// called, so only the first caller hears the init result.
		if (isInited) {
			return isInited;
		}

		// The flag is set before the asynchronous init finishes, so it means init was started. A
		// failed init clears it again and reports through listener.onFailed.
		isInited = true;
		mContext = context;
		
		// Boolean.valueOf gives false for a missing "Log" entry or any text other than "true",
		// ignoring case.
		final String appId = cpInfo.get("AppId");
		final String appKey =cpInfo.get("AppKey");
		final boolean logOpen = Boolean.valueOf(cpInfo.get("Log"));
		

		// use activity callback receive events from plugin system
		//use activity callback从插件系统接收事件
		setActivityCallback();

		// SDK work is posted to the main thread, so initSDK can return before init has finished.
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				mIgpApi = GPApiFactory.getGPApi();

				mIgpApi.setLogOpen(logOpen);
				// sdk初始化回调接口
				mIgpApi.initSdk(mContext, appId, appKey,
						new IGPSDKInitObsv() {
							@Override
							public void onInitFinish(
									GPSDKInitResult initResult) {
								// mInitErrCode 0 means success; codes outside 1 to 3 leave msg
								// empty.
								int ret = initResult.mInitErrCode;
								if (ret == 0) {
									LogD("init successed");
									// The payment plugin's listener turns this into payResult code
									// 5, and onFailed into code 6.
									listener.onSuccessed(0, "success init");
								} else {
									String msg = "";
									switch (ret) {
									case 0:
										msg = "初始化回调:初始化成功";
										break;
									case 1:
										msg = "初始化回调:初始化网络错误";
										break;
									case 2:
										msg = "初始化回调:初始化配置错误";
										break;
									case 3:
										msg = "初始化回调:游戏需要更新";
										break;

									}
									LogD("init fail" + msg);
									isInited = false;
									listener.onFailed(0, msg);
								}

							}
						});

				mIgpApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {

					@Override
					public void onSdkLogout() {

						// A logout from inside the SDK ends the login, and the user plugin logs in
						// again. A login that a payment started is not repeated, so that payment
						// does not start a second time.
						setIsLogin(false);
						if (mUserAdapter != null) {
							mUserAdapter.login();
						}
						LogD("SDKInnerEventObserver-->onSdkLogout");

					}

					@Override
					public void onSdkSwitchAccount() {

						// Unlike a logout, a switch does not start a new login; it only reports
						// action code 15 to the user adapter.
						setIsLogin(false);
						UserWrapper.onActionResult(
								GuopanWrapper.this.mUserAdapter,
								15,
								"account switch success");

						LogD("SDKInnerEventObserver-->onSdkSwitchAccount");

					}

				});
			}
		});

		return isInited;
	}
	
	public void userLogin(final ILoginCallback listener) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {

				// Throws ClassCastException if mContext is not an Activity.
				mIgpApi.login((Activity) mContext, new IGPUserObsv() {

					@Override
					public void onFinish(GPUserResult userResult) {

						int ret = userResult.mErrCode;
						if (ret == 0) {
							LogD("login success");

							// The account name is only logged; token and uin are kept for the
							// server exchange.
							String token = mIgpApi.getLoginToken();
							String uin = mIgpApi.getLoginUin();
							String name = mIgpApi.getAccountName();
							LogD("Login info ====> token::***");
							LogD("           ====> uin::" + uin);
							LogD("           ====> nam::" + name);

							r_token = token;
							r_pid = uin;
							// The listener is not called here; the login ends only when
							// getAccessToken's callback fires.
							getAccessToken(listener);
							

						} else if (ret == 1) {

							LogD("login fail");
							listener.onFailed(5, "login fail");
						}
					}
				});

			}
		});

	}
	
	public void getAccessToken(final ILoginCallback listener){
		Hashtable<String, String> getAccessTokenParams = UserWrapper
				.getAccessTokenInfo(r_sdkserver_name, r_token,
						r_refresh_token, r_pid, r_nickname, r_userType,
						r_customData, r_login_time, r_sign,
						r_platform_sdk_data, r_ext1, r_ext2, r_ext3);
		// Only the key names are logged, so the token value is not written out.
		LogD("getAccessTokenParams:" + getAccessTokenParams.keySet().toString());
		UserWrapper.getAccessToken(mContext, getAccessTokenParams,
				new SdkHttpListener() {
					@Override
					public void onResponse(String msg) {
						LogD("getAccessToken response:" + msg);
						Log.e("qzj419", msg);
						LoginCallbackDataInfo loginData = UserWrapper
								.handlerLoginDataFromServer(msg);
						// A null result from handlerLoginDataFromServer counts as failure and
						// reports code 5.
						if (loginData != null) {
							isLogined = true;
							setUserIDPrefix(loginData.pid_prefix);
							userType = loginData.user_type;
							sUid = loginData.pid;
							// Success reports code 2 with the parsed login data as text.
							listener.onSuccessed(2, loginData.toString());

						} else {
							isLogined = false;
							listener.onFailed(5, "getAccessToken error");
						}
					}

					@Override
					public void onError() {
						isLogined = false;
						listener.onFailed(5, "getAccessToken onError");
					}
				});

	}

	public String getPluginVersion() {
		return PLUGIN_VERSION;
	}

	public String getSDKVersion() {
		return SDK_VERSION;
	}

	public String getPluginId() {
		return PLUGIN_ID;
	}

	public String getUserID() {
		return sUid;
	}

	public String getSDKServerName() {
		return SDK_SERVER_NAME;
	}

	public boolean isLogined() {
		return isLogined;
	}

	public boolean isInited() {
		return isInited;
	}

	/**
	 * Plain concatenation, e.g. prefix "gp_" and uid "123" give "gp_123".
	 */
	public String getUserIDWithPrefix() {
		return getUserIDPrefix() + getUserID();
	}

	public String getUserIDPrefix() {
		return userIDPrefix;
	}

	public void setUserIDPrefix(String theUserIDPrefix) {
		userIDPrefix = theUserIDPrefix;
	}

	public String getLoginUserType() {
		return userType;
	}
	
	public IGPApi getIGPApi(){
		return this.mIgpApi;
	}

	/**
	 * Called by the SDK logout and switch-account observers to drop the login.
	 */
	public void setIsLogin(boolean bln){
		this.isLogined = bln;
	}

	/**
	 * Each forwarded event casts mContext to Activity, which works because initSDK sets mContext
	 * before calling this; back press, configuration change, saved state and focus changes are not
	 * forwarded.
	 */
	protected void setActivityCallback() {

		PluginWrapper.setActivityCallback(new IActivityCallback() {

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				GPApiFactory.getGPApi().onActivityResult((Activity) mContext,
						requestCode, resultCode, data);
			}

			@Override
			public void onBackPressed() {

			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {

			}

			@Override
			public void onCreate(Bundle savedInstanceState) {

				GPApiFactory.getGPApi().onCreate((Activity) mContext);

			}

			@Override
			public void onDestroy() {

				GPApiFactory.getGPApi().onDestroy((Activity) mContext);

			}

			@Override
			public void onNewIntent(Intent data) {

				GPApiFactory.getGPApi().onNewIntent((Activity) mContext);
			}

			@Override
			public void onPause() {

				GPApiFactory.getGPApi().onPause((Activity) mContext);

			}

			@Override
			public void onRestart() {

				GPApiFactory.getGPApi().onRestart((Activity) mContext);

			}

			@Override
			public void onResume() {

				GPApiFactory.getGPApi().onResume((Activity) mContext);

			}

			@Override
			public void onSaveInstanceState(Bundle outState) {

			}

			@Override
			public void onStart() {

				GPApiFactory.getGPApi().onStart((Activity) mContext);
			}

			@Override
			public void onStop() {

				GPApiFactory.getGPApi().onStop((Activity) mContext);
			}

			@Override
			public void onWindowFocusChanged(boolean hasFocus) {

			}

		});

	}

	/**
	 * Returns false when there is no active network or when any exception is thrown while querying
	 * it.
	 */
	public boolean networkReachable(Context context) {
		boolean bRet = false;
		try {
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conn.getActiveNetworkInfo();
			if (netInfo != null) {
				bRet = netInfo.isAvailable();
			}
		} catch (Exception e) {
			Log.e("getActiveNetworkInfo", e.getMessage());
			e.printStackTrace();
		}
		return bRet;
	}

	protected void LogE(String msg, Exception e) {
		if (e == null) {
			Log.e(LOG_TAG, msg);
		} else {
			Log.e(LOG_TAG, msg, e);
		}
	}

	/**
	 * A failure while logging falls back to LogE with the same message.
	 */
	protected void LogD(String msg) {
		try {
			Log.d(LOG_TAG, msg);
		} catch (Exception e) {
			LogE(msg, e);
		}
	}
}
