/*
 * Launches an in-game currency purchase through the Unipay plugin and turns its later callback
 * into one success or failure call on the supplied PayListener. Which session type and open key
 * are sent depends on the channel id from getSDKImpl(). The open id and platform fields come from
 * static SDKImpl values, so these must be set before pay is called.
 */
package com.calralix.game.sdk.pay.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.calralix.game.sdk.SDKImpl;
import com.calralix.game.sdk.SDKPayInfo;
import com.calralix.game.sdk.pay.PayImplBase;
import com.calralix.game.sdk.pay.PayListener;
import com.tencent.tmgp.zszt.R;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.plugsdk.UnipayResponse;
import com.tencent.unipay.request.UnipayGameRequest;

import java.io.ByteArrayOutputStream;

public class PayImpl extends PayImplBase {

	private boolean isPaying = false;

	@Override
	public void pay(final Activity context, String payItemName, int price, int money, String paytoken, final PayListener payLsn) {
		UnipayPlugAPI unipayAPI = new UnipayPlugAPI(context);
		unipayAPI.setEnv("release");
		unipayAPI.setLogEnable(true);

		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.money_icon);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

		try {
			isPaying = true;
			final String channelId = getSDKImpl().getChannelId();

			final UnipayGameRequest req = new UnipayGameRequest();
			req.offerId = SDKImpl.TENCENT_APP_ID;
			// One channel id sends the static payToken as its open key and every other channel
			// sends the SDK access token; a null channel id throws here and is caught below.
			if (channelId.equals("tencent_zszt")) {
				req.sessionId = "openid";
				req.sessionType = "kp_actoken";
				req.openKey = SDKImpl.payToken;
			} else {
				req.sessionId = "hy_gameid";
				req.sessionType = "wc_actoken";
				req.openKey = getSDKImpl().getAccessToken();
			}
			req.openId = SDKImpl.openId;
			req.zoneId = "1";
			req.pf = SDKImpl.pf;
			req.pfKey = SDKImpl.pfKey;
			req.acctType = "common";
			// The amount is sent as a decimal string, for example money 60 becomes "60".
			req.saveValue = "" + money;
			req.isCanChange = false;
			req.resId = R.drawable.money_icon;

			System.out.println("openId:" + req.openId + " pf:" + req.pf
					+ " saveValue:" + req.saveValue);

			// LaunchPay returns before the outcome is known, and the result comes back later
			// through this callback object.
			unipayAPI.LaunchPay(req, new IUnipayServiceCallBackPro.Stub() {

				@Override
				public void UnipayCallBack(UnipayResponse response) {
					int resultCode = response.resultCode;
					int payState = response.payState;
					String resultMsg = response.resultMsg;
					isPaying = false;

					Log.i("pay", "resultCode:" + resultCode + " resultMsg:" + resultMsg + " channel:"
							+ channelId);

					// Success needs both resultCode 0 and payState 0. For example, code 0 with
					// state 1 reports a user cancel, and any unlisted code gets the generic
					// failure message.
					switch (resultCode) {
					case 0:
						switch (payState) {
						case 0:
							// The success info is built from an empty string, and no data from the
							// response is passed on.
							SDKPayInfo payInfo = new SDKPayInfo("");
							payLsn.onPaySuccess(payInfo);
							break;
						case 1:
							payLsn.onPayFailed("用户取消支付");
							break;
						case 2:
							payLsn.onPayFailed("支付出错");
							break;
						case -1:
							payLsn.onPayFailed("支付状态未知");
							break;
						default:
							payLsn.onPayFailed("支付出现未知错误");
							break;
						}
						break;
					case 2:
						payLsn.onPayFailed("支付已取消");
						break;
					case 3:
						payLsn.onPayFailed("支付参数错误");
						break;
					case 1016:
						payLsn.onPayFailed("系统繁忙，请稍后再试");
						break;
					case -2:
						payLsn.onPayFailed("支付失败，请重新尝试");
						break;
					case -1:
						payLsn.onPayFailed("支付发生错误");
						break;
					default:
						payLsn.onPayFailed("支付失败");
						break;
					}
				}

				@Override
				public void UnipayNeedLogin() {
					payLsn.onPayFailed("登录状态失效，请重新登录");
				}
			});

		} catch (Exception e) {
			// Any exception while building or launching the request is reported to the listener as
			// a launch failure instead of propagating.
			e.printStackTrace();
			payLsn.onPayFailed("发起付费异常");
		}
	}

	@Override
	public boolean canMakePurchase() {
		// Always returns true, so purchases are never refused here.
		return true;
	}
}
