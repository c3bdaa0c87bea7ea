/*
 * Robolectric tests of the login flow. Each test calls loginImpl.login, then delivers a reply
 * intent built by GameHarness.reply through game.newIntent, the way a reply reaches the running
 * activity. The listener logs each result as a string in events, so both order and content can be
 * asserted. The tests check the user and session fields per login param, the failure messages per
 * flag, the login window opened by the command extra, and logout clearing the session.
 */
package com.calralix.game.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calralix.game.GameHarness;
import com.calralix.game.activity.PuppyActivity;
import com.calralix.game.sdk.SDKImpl;
import com.calralix.game.sdk.SDKUser;
import com.calralix.game.sdk.login.impl.LoginImplActivity;
import com.calralix.game.util.Constants;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.tmgp.zszt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private ActivityController<PuppyActivity> game;
	private PuppyActivity activity;
	/**
	 * Success adds "success", failure adds its message as given, and logout adds "logout", in call
	 * order.
	 */
	private final List<String> events = new ArrayList<String>();
	private SDKUser user;
	private final LoginListener lsn = new LoginListener() {

		@Override
		public void onLoginSuccess(SDKUser sdkUser) {
			user = sdkUser;
			events.add("success");
		}

		@Override
		public void onLoginFailed(String msg) {
			events.add(msg);
		}

		@Override
		public void onLogout() {
			events.add("logout");
		}
	};

	@Before
	public void setUp() {
		game = GameHarness.start(null);
		activity = game.get();
	}

	@After
	public void tearDown() {
		game.destroy();
		// The login listener is static on SDKImpl; clearing it keeps this test's listener from
		// getting the next test's replies.
		SDKImpl.regLoginLsn(null);
	}

	@Test
	public void qqLogin() {
		activity.loginImpl.login(activity, lsn);
		// Flag 0 means success; token type 1 becomes the access token and type 2 the pay token,
		// which is also copied into SDKImpl.payToken.
		game.newIntent(GameHarness.reply(0, new int[] {1, 2}, new String[] {"qq-access", "qq-pay"}));

		assertEquals(Arrays.asList("success"), events);
		assertEquals("tencent_zszt", user.channelId);
		assertEquals("qq-access", user.accessToken);
		assertEquals("qq-pay", user.payToken);
		assertEquals("open-1", user.openId);
		assertEquals("pf-1", user.pf);
		assertEquals("pfkey-1", user.pfKey);
		assertEquals("qq-pay", SDKImpl.payToken);
		assertEquals("open-1", SDKImpl.openId);
		assertEquals("pf-1", SDKImpl.pf);
		assertEquals("pfkey-1", SDKImpl.pfKey);
		assertEquals("tencent_zszt", activity.sdkImpl.getChannelId());
		activity.sdkImpl.setUrlRoot("http://pay.example/");
		// The pay URL ends in this login's channel id, "tencent_zszt".
		assertEquals("http://pay.example/tencent_zszt", activity.sdkImpl.getPayUrl());
	}

	@Test
	public void weixinLogin() {
		// The "weixin" param picks the other platform: channel "weixin_zszt", token type 3 as the
		// access token, and type 5 kept as SDKImpl.wxRefreshToken.
		activity.loginImpl.setLoginParam("weixin");
		activity.loginImpl.login(activity, lsn);
		game.newIntent(GameHarness.reply(0, new int[] {3, 5}, new String[] {"wx-access", "wx-refresh"}));

		assertEquals("weixin_zszt", user.channelId);
		assertEquals("wx-access", user.accessToken);
		assertEquals("wx-refresh", SDKImpl.wxRefreshToken);
	}

	@Test
	public void failureFlags() {
		activity.loginImpl.login(activity, lsn);
		// One login call covers all ten flags, so a failure leaves the listener registered. Ten
		// flags yield nine messages, so one of them adds no entry. 1002 falls to a message that
		// carries the flag number.
		for (int flag : new int[] {1001, 2002, 1004, 2000, 2001, 2003, -3, 1002, 1005, 2007}) {
			game.newIntent(GameHarness.reply(flag));
		}
		assertEquals(Arrays.asList("取消登录", "取消登录", "请安装最新手Q客户端", "请安装最新微信客户端", "请安装最新微信客户端",
				"授权失败", "登录鉴权失败", "登录失败，code:1002", "网络连接失败"), events);

		// these ask for a new login with no platform: a success then comes from no known platform
		for (int flag : new int[] {-2, 1006, 2008}) {
			// Cleared each round so that each round's single expected message is checked alone.
			events.clear();
			// A fresh login each round, because the flag before the success is what leaves no
			// platform behind.
			activity.loginImpl.login(activity, lsn);
			game.newIntent(GameHarness.reply(flag));
			assertTrue(events.isEmpty());
			game.newIntent(GameHarness.reply(0));
			assertEquals(Arrays.asList("登录平台错误"), events);
		}

		// without a listener the reply is dropped and the session keeps its values
		activity.loginImpl.login(activity, lsn);
		SDKImpl.regLoginLsn(null);
		// A sentinel value: if the dropped reply were applied, openId would be overwritten.
		SDKImpl.openId = "kept";
		game.newIntent(GameHarness.reply(0, new int[] {2}, new String[] {"lost"}));
		assertEquals("kept", SDKImpl.openId);
	}

	@Test
	public void loginWindow() {
		// Leaves no login platform selected before the window opens.
		WGPlatform.WGLogin(EPlatform.ePlatform_None);
		game.newIntent(new Intent().putExtra(Constants.command, Constants.COMMAND_SHOW_SDK_LOGIN_WINDOW));
		// handleCommand started LoginImplActivity; getNextStartedActivity returns that intent so
		// the same window can be built from it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginImplActivity.class.getName(), started.getComponent().getClassName());

		// No loginImpl.login call is made here, so the listener is registered directly for the
		// window's reply.
		SDKImpl.regLoginLsn(lsn);
		ActivityController<LoginImplActivity> window = Robolectric.buildActivity(LoginImplActivity.class, started).setup();
		assertTrue(window.get().findViewById(R.id.login_layout).isShown());
		game.newIntent(GameHarness.reply(0, new int[] {1}, new String[] {"qq-access"}));
		assertEquals("tencent_zszt", user.channelId);

		// Going back starts PuppyActivity, finishes the window and clears
		// LoginImplActivity.instance.
		window.get().backToMainActivity();
		Intent back = shadowOf(window.get()).getNextStartedActivity();
		assertEquals(PuppyActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(window.get().isFinishing());
		assertNull(LoginImplActivity.instance);
		window.destroy();

		// leaving the window with back, then opening it again
		ActivityController<LoginImplActivity> left = Robolectric.buildActivity(LoginImplActivity.class, started).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		ActivityController<LoginImplActivity> again = Robolectric.buildActivity(LoginImplActivity.class, started).setup();
		// After one window is left with back and fully destroyed, the next one built is the one
		// held in the static instance.
		assertSame(again.get(), LoginImplActivity.instance);
		again.destroy();
	}

	@Test
	public void logout() {
		activity.loginImpl.login(activity, lsn);
		game.newIntent(GameHarness.reply(0, new int[] {1, 2}, new String[] {"qq-access", "qq-pay"}));
		activity.loginImpl.logout(activity, lsn);
		assertEquals(Arrays.asList("success", "logout"), events);
		// Logout sets the session strings to empty strings, not null.
		assertEquals("", SDKImpl.openId);
		assertEquals("", SDKImpl.payToken);

		// the QQ session is over: a late reply is no login on it
		game.newIntent(GameHarness.reply(0, new int[] {1, 2}, new String[] {"qq-access", "qq-pay"}));
		// Index 2 follows "success" and "logout"; logout reset the login platform, so the same
		// reply that succeeded before now gives the platform error.
		assertEquals("登录平台错误", events.get(2));
	}
}
