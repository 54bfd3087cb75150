// Stand-in for the plug-in framework (see README): runs the plug-ins' work on the main thread and
// passes the game Activity's lifecycle on to the callback that a plug-in registered.
package com.peltetra.framework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	private static IActivityCallback mActivityCallback = null;

	public static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void setActivityCallback(IActivityCallback callback) {
		mActivityCallback = callback;
	}

	// The game Activity reports each lifecycle event here.

	public static void onCreate(Bundle savedInstanceState) {
		if (mActivityCallback != null) mActivityCallback.onCreate(savedInstanceState);
	}

	public static void onStart() {
		if (mActivityCallback != null) mActivityCallback.onStart();
	}

	public static void onResume() {
		if (mActivityCallback != null) mActivityCallback.onResume();
	}

	public static void onPause() {
		if (mActivityCallback != null) mActivityCallback.onPause();
	}

	public static void onStop() {
		if (mActivityCallback != null) mActivityCallback.onStop();
	}

	public static void onRestart() {
		if (mActivityCallback != null) mActivityCallback.onRestart();
	}

	public static void onDestroy() {
		if (mActivityCallback != null) mActivityCallback.onDestroy();
	}

	public static void onNewIntent(Intent intent) {
		if (mActivityCallback != null) mActivityCallback.onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mActivityCallback != null) mActivityCallback.onActivityResult(requestCode, resultCode, data);
	}
}
