// Stand-in for the plug-in framework (see README): the framework's payment front, which a
// payment locks until the plug-in reports that it has ended.
package com.peltetra.framework.java;

public class RSDKIAP {
	private static RSDKIAP mInstance = null;

	private boolean mPaying = false;

	public static RSDKIAP getInstance() {
		if (mInstance == null) {
			mInstance = new RSDKIAP();
		}
		return mInstance;
	}

	public void resetPayState() {
		mPaying = false;
	}
}
