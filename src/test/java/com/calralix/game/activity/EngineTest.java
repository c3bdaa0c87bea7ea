/*
 * Robolectric tests of the activity's links to the native engine and of SDKImplBase's value store.
 * setUp points System.err at an in-memory buffer before starting the game, so "engine: ..." lines
 * written during startup and later calls can be checked as text. tearDown puts the stream back and
 * destroys the activity. The tests also check that back press leads to finishing, and that the
 * product ids, role info, tokens and pay URL kept by the SDK read back as they were set.
 */
package com.calralix.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.game.GameHarness;
import com.calralix.game.sdk.SDKImplBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * Kept so tearDown can restore it; System.err is process-wide, and without the restore later
	 * tests would keep writing into this buffer.
	 */
	private final PrintStream stderr = System.err;
	private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
	private ActivityController<PuppyActivity> game;
	private PuppyActivity activity;

	@Before
	public void setUp() {
		// The redirect must come before start, because setup lays out the view and the size notice
		// fires then; autoflush pushes each line into the buffer at once.
		System.setErr(new PrintStream(engine, true));
		game = GameHarness.start(null);
		activity = game.get();
	}

	@After
	public void tearDown() {
		System.setErr(stderr);
		game.destroy();
	}

	@Test
	public void engineHearsSizeAndConfiguration() {
		// Child 0 is the engine's FrameLayout, not the splash added after it.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The expected text uses the same four numbers PuppyActivity passes: view width and
		// height, then display width and height.
		assertTrue(engine.toString().contains("engine: notifySizeChanged(" + view.getWidth() + ", " + view.getHeight()
				+ ", " + dm.widthPixels + ", " + dm.heightPixels + ")"));

		// A copy keeps the activity's own Configuration untouched, and the landscape value gives
		// configurationChange a real difference to deliver.
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		game.configurationChange(config);
		assertTrue(engine.toString().contains("engine: notifyConfigurationChanged()"));
	}

	@Test
	public void switchUserAsksEngineForRelogin() {
		activity.sdkImpl.switchUser();
		assertTrue(engine.toString().contains("engine: notifyNeedRelogin()"));
	}

	@Test
	public void backKeyExits() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sdkValues() {
		SDKImplBase sdk = activity.sdkImpl;
		sdk.setProductId("gems", 7);
		assertEquals(7, sdk.getProductIdByPid("gems"));
		// A pid that was never set reads back as -1.
		assertEquals(-1, sdk.getProductIdByPid("never-set"));

		sdk.submitRoleInfo("u1", "hero", 3, 12, "north");
		// The role getters are static, so this state is shared by every SDK instance and survives
		// across tests in one process.
		assertEquals("u1", SDKImplBase.getUid());
		assertEquals("hero", SDKImplBase.getUserName());
		assertEquals(12, SDKImplBase.getServerId());
		assertEquals("north", SDKImplBase.getServerName());
		// The level becomes the second argument; 3 to 4 gives 4.
		sdk.onRoleLevelUp(3, 4);
		assertEquals(4, SDKImplBase.getUserLevel());
		// Creating a role overwrites the submitted name and level: "hero" at 4 becomes "mage" at
		// 1.
		sdk.onCreateRole("u2", "mage", 1, 13, "south");
		assertEquals("mage", SDKImplBase.getUserName());
		assertEquals(1, SDKImplBase.getUserLevel());

		sdk.setAccessToken("token");
		sdk.setChannelUid("cuid");
		sdk.setUrlRoot("http://pay.example/");
		assertEquals("token", sdk.getAccessToken());
		assertEquals("cuid", sdk.getChannelUid());
		// The pay URL is the root followed directly by the channel id, with no separator added, so
		// the root must end in "/".
		assertEquals("http://pay.example/" + sdk.getChannelId(), sdk.getPayUrl());
		assertEquals("zszt", sdk.getApplicationName());
	}
}
