/*
 * Abstract channel login with logout and one untyped parameter; the "weixin" value selects a
 * different login platform in tests.
 */
package com.calralix.game.sdk.login;

import android.app.Activity;

public abstract class LoginImplBase {

	private Object loginParam = null;

	public abstract void login(Activity context, LoginListener loginLsn);

	public abstract void logout(Activity context, LoginListener loginLsn);

	public void setLoginParam(Object loginParam) {
		this.loginParam = loginParam;
	}

	public Object getLoginParam() {
		return loginParam;
	}
}
