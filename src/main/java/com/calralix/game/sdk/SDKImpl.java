/*
 * Connects the game to the MSDK login platform for QQ and WeChat and keeps the session that login
 * produces in static fields. onCreate must run first. It finishes a duplicate game activity,
 * initializes MSDK with the app keys below and passes it the launching intent. It then installs an
 * observer whose OnLoginNotify turns each login result into a call on the listener that LoginImpl
 * registered through regLoginLsn. On success that observer also fills openId, payToken, pf, pfKey,
 * wxRefreshToken, channelId and platform; LoginImpl.logout later empties the token fields but
 * leaves channelId and platform. The other lifecycle overrides forward the activity's events to
 * WGPlatform.
 */
package com.calralix.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.calralix.game.sdk.login.LoginListener;
import com.calralix.game.sdk.pay.PayListener;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

public class SDKImpl extends SDKImplBase {

	/**
	 * Static so that the MSDK observer, built once in onCreate, reaches whichever listener the
	 * latest login call registered; each regLoginLsn call replaces the previous listener.
	 */
	private static LoginListener loginLsn = null;
	private static PayListener payLsn = null;
	/**
	 * Starts at ePlatform_None and then holds the platform value of the last login result whose
	 * flag was 0 or 2005.
	 */
	public static int platform = EPlatform.ePlatform_None.val();
	/**
	 * These fields change only after a successful QQ or WeChat login, and they keep their previous
	 * values until then. Logout empties them.
	 */
	public static String payToken = "";
	public static String wxRefreshToken = "";
	public static String pf = "";
	public static String pfKey = "";
	public static String openId = "";
	/**
	 * Returned by getChannelId and so appended by getPayUrl. It reads "tencent" until a successful
	 * QQ or WeChat login sets "tencent_zszt" or "weixin_zszt", and LoginImpl.logout leaves it
	 * unchanged.
	 */
	public static String channelId = "tencent"; 
	public static boolean isPaying = false; //支付中
	
	public static LoginListener getLoginLsn() {
		return loginLsn;
	}

	public static void regLoginLsn(LoginListener loginLsn) {
		SDKImpl.loginLsn = loginLsn;
	}

	public static PayListener getPayLsn() {
		return payLsn;
	}

	public static void regPayLsn(PayListener payLsn) {
		SDKImpl.payLsn = payLsn;
	}
	
	/// 手Q开发包分配的应用ID
	public static String TENCENT_APP_ID = "YOUR_QQ_APP_ID";
	/// 手Q开发包分配的应用KEY
	public static String TENCENT_APP_KEY = "YOUR_QQ_APP_KEY";
	/// 微信开发包分配的应用ID
	public static String WEIXIN_APP_ID = "YOUR_WX_APP_ID";
	/// 微信开发包分配的应用密钥
	public static String WEIXIN_APP_KEY = "YOUR_WX_APP_KEY";

	/// 后台配置MSDK和应用信息的MsdkKey
	public static String MSDK_KEY = "YOUR_MSDK_KEY";

	// 调用MSDK功能之前必须先调用此函数初始化MSDK
	@Override
	public void onCreate(Activity context, SDKInitListener initLsn) {
		// A second game activity is finished before MSDK is set up, and initLsn is never called on
		// that path.
		if(WGPlatform.IsDifferentActivity(context))
		{
			Logger.d("Warning! Reduplicate game activity was detected. Activity will finish immediately.");
			context.finish();
			return;
		}
		MsdkBaseInfo baseInfo = new MsdkBaseInfo();
		baseInfo.qqAppId = TENCENT_APP_ID;
		baseInfo.qqAppKey = TENCENT_APP_KEY;
		// offerId reuses the QQ app ID rather than taking a separate value.
		baseInfo.offerId = TENCENT_APP_ID;
		baseInfo.wxAppId = WEIXIN_APP_ID;
		baseInfo.msdkKey = MSDK_KEY;
		baseInfo.appVersionName = "";
		baseInfo.appVersionCode = -1;

		// MSDK初始化接口
		WGPlatform.Initialized(context, baseInfo);
		// 为MSDK设置权限（开放全部权限）
		WGPlatform.WGSetPermission(16777215);

		// 处理启动时带入的平台回调
		WGPlatform.handleCallback(context.getIntent());
		// 设置平台拉起、登录等回调
		WGPlatform.WGSetObserver(new WGPlatformObserver() {
			// 微信、手Q平台拉起、分享信息监听回调
			@Override
			public void OnWakeupNotify(WakeupRet wakeupRet) {
			}

			// MSDK产生的Crash时收集需要附加的自定义信息
			@Override
			public String OnCrashExtMessageNotify() {
				return "oops";
			}

			// 关系链、关注公众号、玩过游戏、分享等信息返回回调
			@Override
			public void OnRelationNotify(RelationRet relationRet) {
			}

			// 登录回调
			@Override
			public void OnLoginNotify(LoginRet loginRet) {
				// The listener is read when the callback fires, not when the observer is built, so
				// a listener registered after onCreate still receives results. With no listener
				// registered, the result is only printed and then dropped.
				LoginListener lsn = SDKImpl.getLoginLsn();
				if(lsn == null) {
					System.out.println("------------ login error, not listener set --------");
					return;
				}
				switch (loginRet.flag) {
				// 登录鉴权失败
				case -3:
					lsn.onLoginFailed("登录鉴权失败");
					break;
				// 需要重新登录
				case -2:
					// Flags -2, 1006 and 2008 call no listener method; instead they start a new
					// login with ePlatform_None.
					WGPlatform.WGLogin(EPlatform.ePlatform_None);
					break;
				// 登录成功
				case 0:
				case 2005: {
					String _openId = loginRet.open_id;
					String _pf = loginRet.pf;
					String _pfKey = loginRet.pf_key;
					// Token strings default to empty, so a token type missing from loginRet.token
					// reaches SDKUser as "". For WeChat, _payToken always stays empty.
					String _accessToken = "";
					String _payToken = "";
					String _refreshToken = "";
					String _channelId = "";
					boolean bSuccess = true;
					// This is set before the platform check, so an unrecognized platform still
					// overwrites platform even though that login is reported as failed.
					platform = loginRet.platform;
					// 手Q: 1为access_token, 2为pay_token
					if (loginRet.platform == EPlatform.ePlatform_QQ.val()) {
						for (TokenRet tr : loginRet.token) {
							if (tr.type == 1) {
								_accessToken = tr.value;
							} else if (tr.type == 2) {
								_payToken = tr.value;
							}
						}
						_channelId = "tencent_zszt";
					}
					// 微信: 3为access_token, 5为refresh_token
					else if (loginRet.platform == EPlatform.ePlatform_Weixin
							.val()) {
						for (TokenRet tr : loginRet.token) {
							if (tr.type == 3) {
								_accessToken = tr.value;
							} else if (tr.type == 5) {
								_refreshToken = tr.value;
							}
						}
						_channelId = "weixin_zszt";
					} else {
						bSuccess = false;
						lsn.onLoginFailed("登录平台错误");
					}
					// The shared fields are written only for QQ or WeChat, and before
					// onLoginSuccess, so the listener can already read them through SDKImpl.
					if (bSuccess) {
						openId = _openId;
						payToken = _payToken;
						pf = _pf;
						pfKey = _pfKey;
						wxRefreshToken = _refreshToken;
						channelId = _channelId;
						SDKUser sdkUser = new SDKUser(_channelId, _pf, _pfKey, _accessToken, _payToken, _openId);
						lsn.onLoginSuccess(sdkUser);
					}
				}
					break;
				// 取消登录
				case 1001:
				case 2002:
					lsn.onLoginFailed("取消登录");
					break;
				// 手Q版本不支持或未安装
				case 1004:
					lsn.onLoginFailed("请安装最新手Q客户端");
					break;
				// 网络连接失败
				case 1005:
					lsn.onLoginFailed("网络连接失败");
					break;
				// 未授权，需要重新登录
				case 1006:
					WGPlatform.WGLogin(EPlatform.ePlatform_None);
					break;
				// 微信版本不支持
				case 2000:
					lsn.onLoginFailed("请安装最新微信客户端");
					break;
				// 微信未安装
				case 2001:
					lsn.onLoginFailed("请安装最新微信客户端");
					break;
				// 授权失败
				case 2003:
					lsn.onLoginFailed("授权失败");
					break;
				// 微信authToken过期，刷新authToken
				case 2007:
					WGPlatform.WGRefreshWXToken();
					break;
				// 微信RefreshToken过期，需要重新授权登录
				case 2008:
					WGPlatform.WGLogin(EPlatform.ePlatform_None);
					break;
				default:
					// Any other flag fails with its code appended; for example, flag 3000 gives a
					// message ending in "code:3000".
					lsn.onLoginFailed("登录失败，code:" + loginRet.flag);
					break;
				}
			}
		});

		// Reached only after the observer is in place, so initialization success is reported once
		// login results have somewhere to go.
		initLsn.onInitSuccess();
	}

	public void initUnipay(Activity context) {
		
	}

	// 调用MSDK消息处理
	@Override
	public void onNewIntent(Activity context, Intent intent) {
		WGPlatform.handleCallback(intent);
	}

	// 游戏状态回调
	@Override
	public void onResume(Activity context) {
		WGPlatform.onResume();
	}

	@Override
	public void onStart(Activity context) {
	}

	@Override
	public void onPause(Activity context) {
		WGPlatform.onPause();
	}

	@Override
	public void onStop(Activity context) {
		WGPlatform.onStop();
	}

	@Override
	public void onDestroy(Activity context) {
		WGPlatform.onDestory(context);
		unipayAPI = null;
	}
	public UnipayPlugAPI unipayAPI;

	@Override
	public String getChannelId() {
		return channelId;
	}
	//MSDK内的一些界面，需要调用当前activity的OnActivityResult方法。
	@Override
	public void onActivityResult(Activity context, int requestCode,
			int resultCode, Intent data) {
		WGPlatform.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRestart(Activity context) {
		WGPlatform.onRestart();
	}
}
