// Stand-in for the plug-in framework (see README): the player that the game reports.
package com.peltetra.framework;

public class GameUserInfo {
	public String level;
	public String gameUserID;
	public String gameUserName;
	public String zoneID;
	public String zoneName;

	@Override
	public String toString() {
		return "GameUserInfo{level=" + level + ", gameUserID=" + gameUserID
			+ ", gameUserName=" + gameUserName + ", zoneID=" + zoneID + ", zoneName=" + zoneName + "}";
	}
}
