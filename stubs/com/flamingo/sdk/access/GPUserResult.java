// Stand-in for the Guopan SDK (see README): the result that the SDK hands to its observer.
package com.flamingo.sdk.access;

public class GPUserResult {
	public int mErrCode;

	public GPUserResult(int code) {
		mErrCode = code;
	}
}
