/*
 * Robolectric test of the start sequence: the first start becomes PuppyActivity.instance and shows
 * the splash, and idling the main looper hides it. A second start while the first is still alive
 * is finished by the SDK and leaves instance on the first activity.
 */
package com.calralix.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calralix.game.GameHarness;
import com.tencent.tmgp.zszt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PuppyActivityTest {

	@Test
	public void startShowsSplashThenHidesItAndFinishesDuplicate() {
		ActivityController<PuppyActivity> game = GameHarness.start(null);
		PuppyActivity activity = game.get();
		assertSame(activity, PuppyActivity.instance);
		View splash = activity.findViewById(R.id.splash_main);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// 3000 ms covers the splash only if getSplashDuration is at most that; the delayed hide
		// runs on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(View.GONE, splash.getVisibility());

		// The first activity is alive and not finishing, so this start counts as a duplicate and
		// onCreate returns before setting any view.
		ActivityController<PuppyActivity> duplicate = GameHarness.start(null);
		assertTrue(duplicate.get().isFinishing());
		assertSame(activity, PuppyActivity.instance);
		duplicate.destroy();
		game.destroy();
	}
}
