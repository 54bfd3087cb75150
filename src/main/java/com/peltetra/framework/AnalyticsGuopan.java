/*
 * Forwards player role data from analytics events to the SDK's upload call, and does nothing else.
 * logEvent with a property table matches three event ids (login done, registration done, user
 * update) and hands the table to uploadPlayerInfo. uploadPlayerInfo copies the role fields into
 * public static fields and a GPSDKPlayerInfo, then uploads it and logs the result. The other
 * interface methods are empty or return null.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;

import java.util.Hashtable;

public class AnalyticsGuopan implements InterfaceAnalytics
{
	/**
	 * Static, so the latest constructed instance replaces both references for the whole process.
	 */
	private static Activity mActivity = null;
	private static InterfaceAnalytics mAnalyticsInterface = null;
	private static final String TAG = "AnalyticsGuoPan";
	/**
	 * These public statics hold the role fields from the most recent upload and stay null until
	 * one runs.
	 */
	public static String zoneID;
	public static String gameUserName;
	public static String level;
	public static String gameUserId;
	public static String zoneName;
	private GPSDKPlayerInfo sdkPlayerInfo;
	public AnalyticsGuopan(Context context){
		// The cast throws ClassCastException unless the caller passes an Activity.
		mActivity = (Activity)context;
		mAnalyticsInterface = this;
		configDeveloperInfo(Wrapper.getDeveloperInfo());
	}
	private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		
	}
	
	@Override
	public void logEvent(String eventId) {
		
	}

	@Override
	public void logEvent(String eventId, Hashtable<String, String> events) {
		Log.d(TAG, "logEvent(String, Hashtable) invoked!");
		Log.d(TAG, "eventId = " + eventId);
		Log.d(TAG, "events = " + events);
		// A null eventId throws here. Ids other than the three below are only logged.
		if(eventId.equals("completed_login")){
			LogD("COMPLETED_LOGIN");
			uploadPlayerInfo(events);
		}else if(eventId.equals("completed_registration")){
			LogD("COMPLETED_REGISTRATION");
			uploadPlayerInfo(events);
		}else if(eventId.equals("user_update")){
			LogD("NAME_USERUPDATE");
			uploadPlayerInfo(events);
		}		
	}

	@Override
	public void logError(String errorId, String message) {
		
	}

	@Override
	public void logTimedEventBegin(String eventId) {
		
	}

	@Override
	public void logTimedEventEnd(String eventId) {
		
	}

	@Override
	public void setCaptureUncaughtException(boolean enabled) {
		
	}

	@Override
	public void setDebugMode(boolean debug) {
		
	}

	@Override
	public void setSessionContinueMillis(int millis) {
		
	}

	@Override
	public void startSession() {
		
	}

	@Override
	public void stopSession() {
		
	}

	@Override
	public String getPluginId() {
		
		return null;
	}

	@Override
	public String getPluginVersion() {
		
		return null;
	}

	@Override
	public String getSDKVersion() {
		
		return null;
	}
	/**
	 * Log.d does not normally throw, so the catch is only a guard that routes any failure to the
	 * error log.
	 */
	protected void LogD(String msg) {
		try {
			Log.d(TAG, msg);
		} catch (Exception e) {
			LogE("LogD error", e);
		}
	}
	protected void LogE(String msg, Exception e) {
		if (e == null) {
			Log.e(TAG, msg);
		} else {
			Log.e(TAG, msg, e);
		}
	}
	/**
	 * Keys missing from events leave the matching fields null rather than failing, and a null
	 * table throws at the first get. For example, a table with only server_id fills zoneID, and
	 * the other four fields become null.
	 */
	public void uploadPlayerInfo(Hashtable<String, String> events){
		zoneID = events.get("server_id");
		gameUserName = events.get("game_user_name");
		level = events.get("level");
		gameUserId = events.get("game_user_id");
		zoneName = events.get("server_name");
		sdkPlayerInfo = new GPSDKPlayerInfo();
		sdkPlayerInfo.mGameLevel = level;
		sdkPlayerInfo.mPlayerId = gameUserId;
		sdkPlayerInfo.mPlayerNickName = gameUserName;
		sdkPlayerInfo.mServerId = zoneID;
		sdkPlayerInfo.mServerName = zoneName;
		
		//uploadPlayerInfo 方法来上报角色数据
		
		LogD("uploadPlayerInfo() invoked!");

		LogD(" gpsdkPlayerInfo  ====> mGameLevel::" + sdkPlayerInfo.mGameLevel);
		LogD("                ====> mPlayerId::" + sdkPlayerInfo.mPlayerId);
		LogD("                 ====> mPlayerNickName::" + sdkPlayerInfo.mPlayerNickName);
		LogD("                ====> mServerId::" + sdkPlayerInfo.mServerId);
		LogD("                 ====> mServerName::" + sdkPlayerInfo.mServerName);
		GPApiFactory.getGPApi().uploadPlayerInfo(sdkPlayerInfo, new IGPUploadPlayerInfoObsv() {
			@Override
			public void onUploadFinish(
					GPUploadPlayerInfoResult uploadResult) {
				// A result code of 0 counts as success. Any other code is logged as a failure and
				// is not retried.
				if (uploadResult.mResultCode == 0) {
					LogD("uploadPlayerInfo success");
				} else {
					LogD("uploadPlayerInfo fail");
				}
			}
		});
	}
}
