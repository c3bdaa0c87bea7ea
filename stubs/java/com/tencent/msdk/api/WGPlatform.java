/* Stand-in for Tencent MSDK (sign-in), which no registry serves: only what this project calls.
 * A login is not run here: as on a phone, QQ or WeChat replies by an intent to the game activity,
 * which hands it to handleCallback or onActivityResult. An intent with an int extra "flag" is such
 * a reply; its string extras open_id, pf, pf_key and the pairs of "token_types" (int[]) and
 * "token_values" (String[]) fill the LoginRet. */
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;

public class WGPlatform {

	private static Activity gameActivity = null;
	private static WGPlatformObserver observer = null;
	private static EPlatform loginPlatform = EPlatform.ePlatform_None;
	// a reply that came before the observer was set
	private static LoginRet pendingRet = null;

	public static void Initialized(Activity activity, MsdkBaseInfo info) {
		gameActivity = activity;
		Logger.d("Initialized qqAppId=" + info.qqAppId + " wxAppId=" + info.wxAppId + " offerId="
				+ info.offerId + " msdkKey=" + info.msdkKey);
	}

	public static boolean IsDifferentActivity(Activity activity) {
		return gameActivity != null && gameActivity != activity && !gameActivity.isFinishing();
	}

	public static void WGSetPermission(int permission) {
		Logger.d("WGSetPermission " + permission);
	}

	public static void WGSetObserver(WGPlatformObserver obs) {
		observer = obs;
		if (pendingRet != null) {
			LoginRet ret = pendingRet;
			pendingRet = null;
			observer.OnLoginNotify(ret);
		}
	}

	public static void WGLogin(EPlatform platform) {
		Logger.d("WGLogin " + platform);
		loginPlatform = platform;
	}

	public static boolean WGLogout() {
		Logger.d("WGLogout " + loginPlatform);
		loginPlatform = EPlatform.ePlatform_None;
		return true;
	}

	public static void WGRefreshWXToken() {
		Logger.d("WGRefreshWXToken: a token refresh was asked for");
	}

	public static void handleCallback(Intent intent) {
		if (intent == null || !intent.hasExtra("flag"))
			return;
		LoginRet ret = new LoginRet();
		ret.flag = intent.getIntExtra("flag", 0);
		ret.open_id = intent.getStringExtra("open_id");
		ret.pf = intent.getStringExtra("pf");
		ret.pf_key = intent.getStringExtra("pf_key");
		ret.platform = loginPlatform.val();
		int[] types = intent.getIntArrayExtra("token_types");
		String[] values = intent.getStringArrayExtra("token_values");
		for (int i = 0; types != null && values != null && i < types.length && i < values.length; i++) {
			ret.token.add(new TokenRet(types[i], values[i]));
		}
		Logger.d("login reply flag=" + ret.flag + " platform=" + loginPlatform);
		if (observer == null)
			pendingRet = ret;
		else
			observer.OnLoginNotify(ret);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		handleCallback(data);
	}

	public static void onResume() {
		Logger.d("onResume");
	}

	public static void onPause() {
		Logger.d("onPause");
	}

	public static void onStop() {
		Logger.d("onStop");
	}

	public static void onRestart() {
		Logger.d("onRestart");
	}

	public static void onDestory(Activity activity) {
		if (gameActivity == activity)
			gameActivity = null;
	}
}
