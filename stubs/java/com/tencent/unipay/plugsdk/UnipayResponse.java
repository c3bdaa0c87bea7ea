/* Stand-in for Tencent Unipay (billing), which no registry serves: only what this project calls. */
package com.tencent.unipay.plugsdk;

public class UnipayResponse {
	public int resultCode;
	public int payState;
	public String resultMsg;
}
