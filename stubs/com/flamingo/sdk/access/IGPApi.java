// Stand-in for the Guopan SDK (see README): the SDK's calls that the plug-ins make.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IGPApi {
	void setLogOpen(boolean open);

	void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv);

	void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

	void login(Activity activity, IGPUserObsv obsv);

	String getLoginToken();

	String getLoginUin();

	String getAccountName();

	void logout();

	void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

	void exit(IGPExitObsv obsv);

	void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv);

	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
