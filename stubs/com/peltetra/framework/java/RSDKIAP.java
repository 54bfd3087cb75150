// Stand-in for the plug-in framework (see README): the framework's payment front, which a
// payment locks until the plug-in reports that it has ended.
package com.peltetra.framework.java;

import com.peltetra.framework.InterfaceIAP;

import java.util.Hashtable;

public class RSDKIAP {
	private static RSDKIAP mInstance = null;

	private boolean mPaying = false;

	public static RSDKIAP getInstance() {
		if (mInstance == null) {
			mInstance = new RSDKIAP();
		}
		return mInstance;
	}

	/** Hands the payment to the plug-in, unless an earlier one has not ended: then false. */
	public boolean payForProduct(InterfaceIAP plugin, Hashtable<String, String> info) {
		if (mPaying) {
			return false;
		}
		mPaying = true;
		plugin.payForProduct(info);
		return true;
	}

	public void resetPayState() {
		mPaying = false;
	}
}
