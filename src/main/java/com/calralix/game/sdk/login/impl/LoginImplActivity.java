/*
 * Shows a login screen and immediately starts a QQ login through MSDK. A static instance field
 * exposes the first live screen to other code. backToMainActivity brings the existing
 * PuppyActivity to the front, clears that field and closes this screen.
 */
package com.calralix.game.sdk.login.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calralix.game.activity.PuppyActivity;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.tmgp.zszt.R;

public class LoginImplActivity extends Activity {

	public static LoginImplActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.login);
		View v = findViewById(R.id.login_layout);
		v.getBackground().setAlpha(255);
		// Only the first instance is kept. It stays until backToMainActivity or onDestroy clears it.
		if (instance == null) {
			instance = this;
		}
		// Because onCreate runs on the UI thread, runOnUiThread executes this at once rather than
		// posting it, so login starts during onCreate.
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
			}
			
		});
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The check keeps a later screen from clearing an instance that still belongs to the first
		// one.
		if (instance == this) {
			instance = null;
		}
	}
	
	public void backToMainActivity()
    {
        Intent intent = new Intent(this, PuppyActivity.class);
        // REORDER_TO_FRONT moves an existing PuppyActivity to the top of the task instead of
        // creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        
        // The field is cleared before finish, so the check in onDestroy then finds nothing to
        // clear.
        instance = null;
        
        finish();
    }
}
