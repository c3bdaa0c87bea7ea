/* Stand-in for Tencent MSDK (sign-in), which no registry serves: only what this project calls. */
package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

public interface WGPlatformObserver {
	public void OnLoginNotify(LoginRet loginRet);

	public void OnWakeupNotify(WakeupRet wakeupRet);

	public void OnRelationNotify(RelationRet relationRet);

	public String OnCrashExtMessageNotify();
}
