// Stand-in for the plug-in framework (see README): what an analytics plug-in offers the game.
package com.peltetra.framework;

import java.util.Hashtable;

public interface InterfaceAnalytics {
	void logEvent(String eventId);

	void logEvent(String eventId, Hashtable<String, String> events);

	void logError(String errorId, String message);

	void logTimedEventBegin(String eventId);

	void logTimedEventEnd(String eventId);

	void setCaptureUncaughtException(boolean enabled);

	void setDebugMode(boolean debug);

	void setSessionContinueMillis(int millis);

	void startSession();

	void stopSession();

	String getPluginId();

	String getPluginVersion();

	String getSDKVersion();
}
