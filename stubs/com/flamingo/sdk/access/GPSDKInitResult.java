// Stand-in for the Guopan SDK (see README): the result that the SDK hands to its observer.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
	public int mInitErrCode;

	public GPSDKInitResult(int code) {
		mInitErrCode = code;
	}
}
