package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Hashtable;

public class AnalyticsGuopanTest extends GuopanTestCase {
	@Test
	public void playerEventsReachTheUploadAndOthersAreIgnored() {
		AnalyticsGuopan analytics = new AnalyticsGuopan(activity);
		Hashtable<String, String> events = new Hashtable<String, String>();
		events.put("server_id", "s3");
		events.put("server_name", "Server Three");
		events.put("game_user_id", "role-3");
		events.put("game_user_name", "Cyd");
		for (String eventId : new String[] {"completed_login", "completed_registration", "user_update"}) {
			events.put("level", eventId);
			analytics.logEvent(eventId, events);
			assertEquals(eventId, sdk.lastPlayerInfo.mGameLevel);
			assertEquals("role-3", sdk.lastPlayerInfo.mPlayerId);
			assertEquals("Cyd", sdk.lastPlayerInfo.mPlayerNickName);
			assertEquals("s3", sdk.lastPlayerInfo.mServerId);
			assertEquals("Server Three", sdk.lastPlayerInfo.mServerName);
		}
		assertEquals("s3", AnalyticsGuopan.zoneID);

		sdk.lastPlayerInfo = null;
		analytics.logEvent("level_up", events);
		assertNull(sdk.lastPlayerInfo);
	}
}
