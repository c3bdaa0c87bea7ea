/*
 * Abstract channel payment; subclasses get the shared SDK through getSDKImpl, which
 * PuppyActivity.onCreate sets right after construction.
 */
package com.calralix.game.sdk.pay;

import android.app.Activity;

import com.calralix.game.sdk.SDKImplBase;

public abstract class PayImplBase {

	private SDKImplBase sdkImpl = null;

	public abstract void pay(Activity context, String payItemName, int price, int money, String paytoken, PayListener payLsn);

	public abstract boolean canMakePurchase();

	public void setSDKImpl(SDKImplBase sdkImpl) {
		this.sdkImpl = sdkImpl;
	}

	public SDKImplBase getSDKImpl() {
		return sdkImpl;
	}
}
