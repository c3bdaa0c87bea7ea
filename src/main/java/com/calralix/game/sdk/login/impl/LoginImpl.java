/*
 * Starts and ends a QQ or WeChat login through MSDK. login stores the listener in SDKImpl, where
 * the observer set up in SDKImpl.onCreate reports the result, and then picks the platform from the
 * login parameter. logout ends the session, clears SDKImpl's stored tokens and notifies the
 * listener directly.
 */
package com.calralix.game.sdk.login.impl;

import android.app.Activity;

import com.calralix.game.sdk.SDKImpl;
import com.calralix.game.sdk.login.LoginImplBase;
import com.calralix.game.sdk.login.LoginListener;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

public class LoginImpl extends LoginImplBase {

	@Override
	public void login(Activity context, LoginListener loginLsn) {
		// Registration comes before the login call so that the observer already finds this
		// listener when the result arrives.
		SDKImpl.regLoginLsn(loginLsn);
		
		WGLogin(context);
	}
	
	private void WGLogin(Activity context) {
		Object oParam = getLoginParam();
		if(oParam == null)
		{
			System.out.println("============ no login param!! ==============");
			WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
		}
		else
		{
			// The parameter must be a String. Only an exact "weixin" selects WeChat, and any other
			// value, like a missing one, falls back to QQ.
			String loginType = (String)oParam;
			if(loginType.equals("weixin"))
				WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
			else
				WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
		}
	}
	
	@Override
	public void logout(Activity context, LoginListener loginLsn) {
		// The MSDK session ends and its stored tokens go, then the listener is notified.
		WGPlatform.WGLogout();
		SDKImpl.openId = "";
		SDKImpl.payToken = "";
		SDKImpl.pf = "";
		SDKImpl.pfKey = "";
		SDKImpl.wxRefreshToken = "";
		loginLsn.onLogout();
	}
}
