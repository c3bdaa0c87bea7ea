/*
 * Supplies default behavior for a channel SDK adapter, which SDKImpl overrides. The defaults are
 * lifecycle hooks that do nothing, an onCreate and an exit onDestroy that report success at once,
 * and splash settings. It also keeps state shared by the game and the adapter: a static product-ID
 * table, a static record of the current role, and per-instance access token, channel user ID and
 * URL root. getPayUrl joins that URL root with the subclass's getChannelId.
 */
package com.calralix.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.calralix.game.activity.PuppyActivity;
import com.calralix.jni.JNILoginNotify;
import com.tencent.tmgp.zszt.R;

import java.util.HashMap;

public abstract class SDKImplBase {

	/**
	 * Static, so product IDs set through any instance are visible to all instances.
	 */
	private static HashMap<String, Integer> productChannelInfo = new HashMap<String, Integer>();
	public static SubmittedRoleInfo roleInfo = new SubmittedRoleInfo();
	private String accessToken = "";
	private String channelUserId = "";
	private String urlRoot = "";

	public void setProductId(String pid, int id) {
		System.out.println("============ pid=" + pid + " id=" + id + " =============");
		// A repeated pid overwrites its earlier id.
		productChannelInfo.put(pid, new Integer(id));
	}

	public int getProductIdByPid(String pid) {
		Integer i = productChannelInfo.get(pid);
		// A pid that was never set maps to -1.
		if (i == null)
			return -1;
		return i.intValue();
	}

	public abstract String getChannelId();

	public void onCreate(Activity context, SDKInitListener initLsn) {
		initLsn.onInitSuccess();
	}
	
	public boolean preCreate(Activity context) {
		return true;
	}

	public void onStart(Activity context) {
	}

	public void onStop(Activity context) {
	}

	public void onBackPressed(Activity context) {
	}

	/**
	 * Exit is reported as successful immediately, with no other work.
	 */
	public void onDestroy(Activity context, SDKExitListener exitLsn) {
		exitLsn.onExitSuccess();
	}
	
	public void onDestroy(Activity context) {
	}
	
	public void postDestroy(Activity context) {
	}

	public void onRestart(Activity context) {
	}

	public void onResume(Activity context) {
	}

	public void onPause(Activity context) {
	}

	public void onAppCreate(Application appInstance) {

	}

	public void onAppTerminate(Application appInstance) {

	}

	public void onAttachBaseContext(Context base) {

	}

	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
	}

	public void onNewIntent(Activity context, Intent intent) {
	}

	public void onConfigurationChanged(Activity context, Configuration newConfig) {
	}

	public void onSaveInstanceState(Activity context, Bundle outState) {
	}

	public void showUserCenter(Activity context) {
	}

	public void submitRoleInfo(String uid, String uname, int level,
			int serverId, String serverName) {
		// A fresh object replaces the shared record rather than editing it, so a reference fetched
		// earlier keeps the old values; onCreateRole does the same.
		SubmittedRoleInfo roleInfo = new SubmittedRoleInfo();
		roleInfo.uid = uid;
		roleInfo.uname = uname;
		roleInfo.level = level;
		roleInfo.serverId = serverId;
		roleInfo.serverName = serverName;

		// Although written through this, roleInfo is static, so the new record is shared by every
		// instance and read by the static getters below.
		this.roleInfo = roleInfo;
	}

	public void onCreateRole(String uid, String uname, int level, int serverId,
			String serverName) {
		SubmittedRoleInfo roleInfo = new SubmittedRoleInfo();
		roleInfo.uid = uid;
		roleInfo.uname = uname;
		roleInfo.level = level;
		roleInfo.serverId = serverId;
		roleInfo.serverName = serverName;

		this.roleInfo = roleInfo;
	}

	public void onRoleLevelUp(int oldLevel, int newLevel) {
		// Only the level of the current record changes, in place; oldLevel is not used.
		roleInfo.level = newLevel;
	}

	public static String getUid() {
		return roleInfo.uid;
	}

	public static String getUserName() {
		return roleInfo.uname;
	}

	public static int getUserLevel() {
		return roleInfo.level;
	}

	public static int getServerId() {
		return roleInfo.serverId;
	}

	public static String getServerName() {
		return roleInfo.serverName;
	}

	public void switchUser() {
		// Relogin is handed to the native side through JNILoginNotify; no SDK logout happens here.
		JNILoginNotify.notifyNeedRelogin();

	}

	public int getSplashLayoutId() {
		return R.layout.defsplash;
	}

	public int getSplashViewId() {
		return R.id.splash_main;
	}

	public int getPlatformSplashLayoutId() {
		return R.layout.platformsplash;
	}

	public int getPlatformSplashViewId() {
		return R.id.splash_platform;
	}

	public int getSplashDuration() {
		return 3000;
	}

	public boolean isUseSplash() {
		return true;
	}

	public boolean isUsePlatformSplash() {
		return false;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}
	
	public void setChannelUid(String channelUserId) {
		this.channelUserId = channelUserId;
	}
	
	public String getChannelUid() {
		return channelUserId;
	}
	
	public String getApplicationName() {
		// Requires PuppyActivity.instance to be set before this call.
		return PuppyActivity.instance.getApplicationName();
	}
	
	public void setUrlRoot(String urlRoot) {
		this.urlRoot = urlRoot;
	}
	
	public String getUrlRoot() {
		return this.urlRoot;
	}
	
	public String getPayUrl() {
		// The two strings are joined with no separator, so a root ending in "/pay/" and the
		// channel "weixin_zszt" give a URL ending in "/pay/weixin_zszt".
		return getUrlRoot() + getChannelId();
	}
}
