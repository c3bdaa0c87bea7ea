/* Stand-in for Tencent MSDK (sign-in), which no registry serves: only what this project calls. */
package com.tencent.msdk.tools;

import android.util.Log;

public class Logger {
	public static void d(String msg) {
		Log.d("MSDK", msg);
	}
}
