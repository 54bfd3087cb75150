// Stand-in for the plug-in framework (see README): what a user plug-in offers the game.
package com.peltetra.framework;

public interface InterfaceUser {
	String getPluginId();

	String getPluginVersion();

	String getSDKVersion();

	String getUserID();

	boolean isLogined();

	boolean isSupportFunction(String functionName);

	void login();

	String getLoginUserType();

	String getUserIDPrefix();

	String getUserIDWithPrefix();

	void setGameUserInfo(GameUserInfo info);

	void setDebugMode(boolean debug);
}
