// Stand-in for the plug-in framework (see README): hands the user plug-ins' results to the game,
// and asks the SDK server to exchange the SDK's login token.
package com.peltetra.framework;

import android.content.Context;

import com.peltetra.Util.SdkHttpListener;

import org.json.JSONObject;

import java.util.Hashtable;

public class UserWrapper {
	/** What the game hears of the user plug-in: "action N". */
	public interface ActionListener {
		void onActionResult(int code, String msg);
	}

	private static ActionListener mListener = null;

	public static void setActionListener(ActionListener listener) {
		mListener = listener;
	}

	public static void onActionResult(InterfaceUser adapter, int code, String msg) {
		if (mListener != null) {
			mListener.onActionResult(code, msg);
		}
	}

	public static Hashtable<String, String> getAccessTokenInfo(String sdkServerName, String token,
		String refreshToken, String pid, String nickname, String userType, String customData,
		String loginTime, String sign, String platformSdkData, String ext1, String ext2, String ext3) {
		return Wrapper.table("r_sdkserver_name", sdkServerName, "r_token", token,
			"r_refresh_token", refreshToken, "r_pid", pid, "r_nickname", nickname,
			"r_userType", userType, "r_customData", customData, "r_login_time", loginTime,
			"r_sign", sign, "r_platform_sdk_data", platformSdkData, "r_ext1", ext1, "r_ext2", ext2,
			"r_ext3", ext3);
	}

	public static void getAccessToken(Context context, Hashtable<String, String> params,
		SdkHttpListener listener) {
		Wrapper.post(Wrapper.getDeveloperInfo().get("r_login_url"), params, listener);
	}

	/** The user that the server's reply names, or null for a refusal or a reply it can't read. */
	public static LoginCallbackDataInfo handlerLoginDataFromServer(String data) {
		try {
			JSONObject reply = new JSONObject(data);
			if (!"ok".equals(reply.getString("status"))) {
				return null;
			}
			LoginCallbackDataInfo info = new LoginCallbackDataInfo();
			info.pid = reply.getString("pid");
			info.pid_prefix = reply.getString("pid_prefix");
			info.user_type = reply.getString("user_type");
			return info;
		} catch (Exception e) {
			return null;
		}
	}
}
