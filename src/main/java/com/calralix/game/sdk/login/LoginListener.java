/*
 * Receives login success with a user, failure messages, and logout.
 */
package com.calralix.game.sdk.login;

import com.calralix.game.sdk.SDKUser;

public interface LoginListener {
	public void onLoginSuccess(SDKUser user);

	public void onLoginFailed(String msg);

	public void onLogout();
}
