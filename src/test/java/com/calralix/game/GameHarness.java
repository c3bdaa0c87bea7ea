package com.calralix.game;

import android.content.Intent;

import com.calralix.game.activity.PuppyActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * Starts the game as a phone would, and builds the intents by which QQ or WeChat reply to a login.
 */
public class GameHarness {

	/**
	 * Installs the engine's stand-in where Android's installer would, then starts PuppyActivity.
	 */
	public static ActivityController<PuppyActivity> start(Intent intent) {
		RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = new File("target/jni").getAbsolutePath();
		return Robolectric.buildActivity(PuppyActivity.class, intent).setup();
	}

	public static Intent reply(int flag, int[] tokenTypes, String[] tokenValues) {
		return new Intent().putExtra("flag", flag).putExtra("open_id", "open-1").putExtra("pf", "pf-1")
				.putExtra("pf_key", "pfkey-1").putExtra("token_types", tokenTypes).putExtra("token_values", tokenValues);
	}

	public static Intent reply(int flag) {
		return reply(flag, new int[0], new String[0]);
	}
}
