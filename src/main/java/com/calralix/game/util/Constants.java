/*
 * Holds the shared command key and codes and the analytics app key.
 */
package com.calralix.game.util;

public class Constants {
	public static final String command = "command";
	public static final String COMMAND_SHOW_SDK_LOGIN_WINDOW = "1";
	public static final int RESULT_CLOSE_ALL = 0;

	public static final String talkingDataAppKey = "YOUR_TALKINGDATA_APP_KEY";

}
