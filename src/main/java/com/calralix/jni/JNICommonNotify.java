package com.calralix.jni;

import com.calralix.game.activity.PuppyActivity;

public class JNICommonNotify {
	/**
	 * 加载jni
	 */
	static {
		System.out.println(System.getProperty("java.library.path"));
		// PuppyActivity.instance must already be set. A failed load is printed and thrown, so the
		// class fails here with the load error as the cause.
		String path = PuppyActivity.instance.nativeLibPath;
		try {
			String libPath = path + "/" + "libPuppyJni.so";
			System.load(libPath);
		} catch (UnsatisfiedLinkError e) {
			System.out.println(e.getMessage());
			throw e;
		} 
	}

	/**
	 * 通知配置发生变化
	 */
	public static native void notifyConfigurationChanged();
	
	/**
	 * 通知刷新大小
	 * @param viewW 宽
	 * @param viewH 高
	 * @param screenW 宽
	 * @param screenH 高
	 */
	public static native void notifySizeChanged(int viewW, int viewH, int screenW, int screenH);
}
