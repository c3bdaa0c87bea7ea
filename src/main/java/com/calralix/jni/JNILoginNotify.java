/*
 * Native hook telling the engine the player must log in again.
 */
package com.calralix.jni;

public class JNILoginNotify {
	/**
	 * 通知需要重新登录（库由JNICommonNotify加载）
	 */
	public static native void notifyNeedRelogin();
}
