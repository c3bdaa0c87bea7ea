package com.calralix.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calralix.game.activity.PuppyActivity;
import com.tencent.tmgp.zszt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not one of the tests): Android's part of a launch of the game under
 * Robolectric. It starts PuppyActivity, lets the splash time pass, saves pictures of the screen
 * under target/ and prints what shows, then closes the activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPuppy {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<PuppyActivity> game = GameHarness.start(null);
		PuppyActivity activity = game.get();
		System.out.println("started " + activity.getApplicationName() + ", PuppyActivity.instance set: "
				+ (PuppyActivity.instance == activity));
		show(activity, "target/start-splash.png");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.sdkImpl.getSplashDuration()));
		show(activity, "target/start.png");
		game.pause().stop().destroy();
		System.out.println("closed");
	}

	private static void show(PuppyActivity activity, String file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		boolean splash = activity.findViewById(R.id.splash_main).isShown();
		System.out.println("screen " + decor.getWidth() + "x" + decor.getHeight() + " saved to " + file
				+ ": " + (splash ? "splash shows" : "splash hidden, the engine's view shows"));
	}
}
