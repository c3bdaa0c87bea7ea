package com.calralix.game.sdk;

/**
 * The user that a channel login gives back to the game.
 */
public class SDKUser {
	public String channelId;
	public String pf;
	public String pfKey;
	public String accessToken;
	public String payToken;
	public String openId;

	public SDKUser(String channelId, String pf, String pfKey, String accessToken, String payToken, String openId) {
		this.channelId = channelId;
		this.pf = pf;
		this.pfKey = pfKey;
		this.accessToken = accessToken;
		this.payToken = payToken;
		this.openId = openId;
	}
}
