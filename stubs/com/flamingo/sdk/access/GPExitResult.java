// Stand-in for the Guopan SDK (see README): the result that the SDK hands to its observer.
package com.flamingo.sdk.access;

public class GPExitResult {
	public int mResultCode;

	public GPExitResult(int code) {
		mResultCode = code;
	}
}
