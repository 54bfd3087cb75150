// Stand-in for the Guopan SDK (see README): told of the logout and account switch made inside the SDK.
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
	void onSdkLogout();

	void onSdkSwitchAccount();
}
