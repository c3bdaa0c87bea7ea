/* Stand-in for Tencent Unipay (billing), which no registry serves: only what this project calls.
 * Nothing is charged: LaunchPay answers at once, UnipayNeedLogin() without a login session (no
 * openKey), else the answer below, which says that nothing was paid. Only test code puts another
 * answer in its place. */
package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.util.Log;

import com.tencent.unipay.request.UnipayGameRequest;

public class UnipayPlugAPI {

	public static UnipayResponse answer = unpaid();

	public UnipayPlugAPI(Context context) {
	}

	public static UnipayResponse unpaid() {
		UnipayResponse response = new UnipayResponse();
		response.resultCode = 2;
		response.resultMsg = "nothing was paid";
		return response;
	}

	public void setEnv(String env) {
		Log.d("Unipay", "env " + env);
	}

	public void setLogEnable(boolean enable) {
	}

	public void LaunchPay(UnipayGameRequest req, IUnipayServiceCallBackPro callback) {
		Log.d("Unipay", "LaunchPay openId=" + req.openId + " openKey=" + req.openKey + " session="
				+ req.sessionId + "/" + req.sessionType + " pf=" + req.pf + " pfKey=" + req.pfKey
				+ " saveValue=" + req.saveValue);
		if (req.openKey == null || req.openKey.length() == 0)
			callback.UnipayNeedLogin();
		else
			callback.UnipayCallBack(answer);
	}
}
