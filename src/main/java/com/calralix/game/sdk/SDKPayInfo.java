/*
 * Holds one string describing a completed payment, passed to onPaySuccess.
 */
package com.calralix.game.sdk;

public class SDKPayInfo {
	public String info;

	public SDKPayInfo(String info) {
		this.info = info;
	}
}
