// Stand-in for the plug-in framework (see README): what a payment plug-in offers the game.
package com.peltetra.framework;

import java.util.Hashtable;

public interface InterfaceIAP {
	String getOrderId();

	String getPluginId();

	String getPluginVersion();

	String getSDKVersion();

	void payForProduct(Hashtable<String, String> info);

	void setDebugMode(boolean debug);
}
