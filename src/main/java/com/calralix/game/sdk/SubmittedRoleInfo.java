/*
 * Plain holder for a role's user id, name, level and server.
 */
package com.calralix.game.sdk;

public class SubmittedRoleInfo {
	public String uid;
	public String uname;
	public int level;
	public int serverId;
	public String serverName;
}
