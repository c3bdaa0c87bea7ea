/* Stand-in for Tencent Unipay (billing), which no registry serves: only what this project calls. */
package com.tencent.unipay.plugsdk;

public class UnipayResponse {
	public int resultCode;
	public int payChannel;
	public int payState;
	public int provideState;
	public String resultMsg;
}
