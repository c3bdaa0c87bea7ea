/* Stand-in for Tencent Unipay (billing), which no registry serves: only what this project calls. */
package com.tencent.unipay.plugsdk;

public interface IUnipayServiceCallBackPro {
	public void UnipayCallBack(UnipayResponse response);

	public void UnipayNeedLogin();

	public static abstract class Stub implements IUnipayServiceCallBackPro {
	}
}
