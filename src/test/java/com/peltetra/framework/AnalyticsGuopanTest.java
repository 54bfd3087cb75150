/*
 * Checks that the analytics plug-in uploads a player built from the event's table, mapping level,
 * game_user_id, game_user_name, server_id and server_name, for completed_login,
 * completed_registration and user_update. It also checks that server_id is kept in the static
 * zoneID and that another event, such as level_up, uploads nothing.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.peltetra.example.GuopanExample;

import org.junit.Test;

import java.util.Hashtable;

public class AnalyticsGuopanTest extends GuopanTestCase {
	@Test
	public void playerEventsReachTheUploadAndOthersAreIgnored() {
		AnalyticsGuopan analytics = new AnalyticsGuopan(activity);
		Hashtable<String, String> events = GuopanExample.playerEvents();
		for (String eventId : new String[] {"completed_login", "completed_registration", "user_update"}) {
			// The level is set to the event id, so each upload shows which event made it.
			events.put("level", eventId);
			analytics.logEvent(eventId, events);
			assertEquals(eventId, sdk.lastPlayerInfo.mGameLevel);
			assertEquals("role-7", sdk.lastPlayerInfo.mPlayerId);
			assertEquals("Ayla", sdk.lastPlayerInfo.mPlayerNickName);
			assertEquals("s1", sdk.lastPlayerInfo.mServerId);
			assertEquals("Server One", sdk.lastPlayerInfo.mServerName);
		}
		assertEquals("s1", AnalyticsGuopan.zoneID);

		// Clearing this first means that a null after level_up proves that event made no upload.
		sdk.lastPlayerInfo = null;
		analytics.logEvent("level_up", events);
		assertNull(sdk.lastPlayerInfo);
	}
}
