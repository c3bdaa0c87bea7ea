/*
 * Receives payment success info or a failure message string.
 */
package com.calralix.game.sdk.pay;

import com.calralix.game.sdk.SDKPayInfo;

public interface PayListener {
	public void onPaySuccess(SDKPayInfo payInfo);

	public void onPayFailed(String msg);
}
