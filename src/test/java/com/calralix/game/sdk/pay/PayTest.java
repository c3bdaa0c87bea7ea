/*
 * Robolectric tests of payment through the Unipay API. setUp sets the static channel id before the
 * activity starts. The login helper puts a session in place with a reply intent. Each pay call is
 * answered at once from the static UnipayPlugAPI.answer, and the request fields are read back from
 * the last "Unipay" log line. tearDown resets the static answer and the login listener so later
 * tests start from the defaults.
 */
package com.calralix.game.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calralix.game.GameHarness;
import com.calralix.game.activity.PuppyActivity;
import com.calralix.game.sdk.SDKImpl;
import com.calralix.game.sdk.SDKPayInfo;
import com.calralix.game.sdk.SDKUser;
import com.calralix.game.sdk.login.LoginListener;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.plugsdk.UnipayResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private ActivityController<PuppyActivity> game;
	private PuppyActivity activity;
	private final List<String> events = new ArrayList<String>();
	private final PayListener payLsn = new PayListener() {

		@Override
		public void onPaySuccess(SDKPayInfo payInfo) {
			events.add("paid");
		}

		@Override
		public void onPayFailed(String msg) {
			events.add(msg);
		}
	};

	@Before
	public void setUp() {
		// Set before GameHarness.start so it is already in place while onCreate runs.
		SDKImpl.channelId = "tencent";
		game = GameHarness.start(null);
		activity = game.get();
	}

	@After
	public void tearDown() {
		// answer is static; resetting it to the unpaid default keeps an answer set here from
		// leaking into later tests.
		UnipayPlugAPI.answer = UnipayPlugAPI.unpaid();
		game.destroy();
		SDKImpl.regLoginLsn(null);
	}

	private void login(String param, int[] tokenTypes, String[] tokenValues) {
		activity.loginImpl.setLoginParam(param);
		// Results are ignored; the helper only needs the session fields the reply sets.
		activity.loginImpl.login(activity, new LoginListener() {

			@Override
			public void onLoginSuccess(SDKUser user) {
			}

			@Override
			public void onLoginFailed(String msg) {
			}

			@Override
			public void onLogout() {
			}
		});
		game.newIntent(GameHarness.reply(0, tokenTypes, tokenValues));
	}

	private String lastUnipayLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unipay");
		// The last entry belongs to the latest LaunchPay; this throws when nothing was logged
		// under that tag.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void payBeforeAndAfterQQLogin() {
		assertTrue(activity.payImpl.canMakePurchase());
		// With no login there is no openKey, so LaunchPay calls UnipayNeedLogin, which gives the
		// first expected message.
		activity.payImpl.pay(activity, "gems", 6, 60, "", payLsn);

		login(null, new int[] {1, 2}, new String[] {"qq-access", "qq-pay"});
		// Now openKey is set, so the default answer (resultCode 2) gives the second message, the
		// cancellation.
		activity.payImpl.pay(activity, "gems", 6, 60, "", payLsn);
		assertEquals(Arrays.asList("登录状态失效，请重新登录", "支付已取消"), events);
		String request = lastUnipayLog();
		// For the default login, openKey is the pay token, the session pair is openid/kp_actoken,
		// and saveValue carries the money argument 60, not the price 6.
		assertTrue(request, request.contains("openId=open-1 openKey=qq-pay session=openid/kp_actoken pf=pf-1 pfKey=pfkey-1 saveValue=60"));
	}

	@Test
	public void weixinPayUsesAccessToken() {
		login("weixin", new int[] {3, 5}, new String[] {"wx-access", "wx-refresh"});
		// For the "weixin" login, openKey is the access token set here, not the one from the login
		// reply, and the session pair changes.
		activity.sdkImpl.setAccessToken("game-token");
		activity.payImpl.pay(activity, "gems", 6, 60, "", payLsn);
		assertEquals(Arrays.asList("支付已取消"), events);
		assertTrue(lastUnipayLog().contains("openKey=game-token session=hy_gameid/wc_actoken"));
	}

	@Test
	public void resultCodes() {
		// Only a type-2 pay token is needed: it becomes a non-empty openKey, so every pay below
		// reaches UnipayCallBack.
		login(null, new int[] {2}, new String[] {"qq-pay"});
		// Each pair is {resultCode, payState}. With resultCode 0 the message follows payState: 0
		// pays, 1 is a user cancel, 2 an error, -1 an unknown state, and 7 an unknown error. Other
		// result codes map directly to their own messages, and 9 falls to the general failure.
		int[][] answers = {{0, 0}, {0, 1}, {0, 2}, {0, -1}, {0, 7}, {3, 0}, {1016, 0}, {-2, 0}, {-1, 0}, {9, 0}};
		for (int[] answer : answers) {
			UnipayResponse response = new UnipayResponse();
			response.resultCode = answer[0];
			response.payState = answer[1];
			UnipayPlugAPI.answer = response;
			activity.payImpl.pay(activity, "gems", 6, 60, "", payLsn);
		}
		assertEquals(Arrays.asList("paid", "用户取消支付", "支付出错", "支付状态未知", "支付出现未知错误", "支付参数错误",
				"系统繁忙，请稍后再试", "支付失败，请重新尝试", "支付发生错误", "支付失败"), events);
	}
}
