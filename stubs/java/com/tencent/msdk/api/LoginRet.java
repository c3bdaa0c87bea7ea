/* Stand-in for Tencent MSDK (sign-in), which no registry serves: only what this project calls. */
package com.tencent.msdk.api;

import java.util.ArrayList;

public class LoginRet {
	public int flag;
	public int platform;
	public String open_id;
	public String pf;
	public String pf_key;
	public ArrayList<TokenRet> token = new ArrayList<TokenRet>();
}
