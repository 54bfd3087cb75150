// Stand-in for the Guopan SDK (see README): the result that the SDK hands to its observer.
package com.flamingo.sdk.access;

public class GPPayResult {
	public int mErrCode;

	public GPPayResult(int code) {
		mErrCode = code;
	}
}
