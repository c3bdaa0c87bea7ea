/*
 * Callback for successful SDK init; PuppyActivity records itself there.
 */
package com.calralix.game.sdk;

public interface SDKInitListener {
	public void onInitSuccess();
}
