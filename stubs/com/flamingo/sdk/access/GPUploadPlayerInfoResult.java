// Stand-in for the Guopan SDK (see README): the result that the SDK hands to its observer.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
	public int mResultCode;

	public GPUploadPlayerInfoResult(int code) {
		mResultCode = code;
	}
}
