/*
 * Callback for a successful SDK exit; PuppyActivity finishes on it.
 */
package com.calralix.game.sdk;

public interface SDKExitListener {
	public void onExitSuccess();
}
