/* Stand-in for Tencent Unipay (billing), which no registry serves: only what this project calls. */
package com.tencent.unipay.request;

public class UnipayGameRequest {
	public String offerId;
	public String openId;
	public String openKey;
	public String sessionId;
	public String sessionType;
	public String zoneId;
	public String pf;
	public String pfKey;
	public String acctType;
	public String saveValue;
	public boolean isCanChange;
	public int resId;
}
