// Stand-in for the Guopan SDK (see README): the observer that the SDK calls back.
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
	void onUploadFinish(GPUploadPlayerInfoResult uploadResult);
}
