/*
 * Runs the game's one main activity. onCreate builds the SDK, login and pay implementations and
 * links pay to the SDK, then starts SDK init. It stops early when the SDK has finished this
 * activity, and otherwise sets a FrameLayout that reports its size to the native engine and may
 * lay a splash over it. Each later lifecycle callback runs super first and then forwards to
 * sdkImpl. Launch and new intents that carry the login-window command open LoginImplActivity. Back
 * press finishes the activity only once the SDK reports a successful exit.
 */
package com.calralix.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.calralix.game.sdk.SDKExitListener;
import com.calralix.game.sdk.SDKImpl;
import com.calralix.game.sdk.SDKImplBase;
import com.calralix.game.sdk.SDKInitListener;
import com.calralix.game.sdk.login.LoginImplBase;
import com.calralix.game.sdk.login.impl.LoginImpl;
import com.calralix.game.sdk.login.impl.LoginImplActivity;
import com.calralix.game.sdk.pay.PayImplBase;
import com.calralix.game.sdk.pay.impl.PayImpl;
import com.calralix.game.util.Constants;
import com.calralix.jni.JNICommonNotify;

/**
 * The game activity: it starts the channel SDK and hands it each Activity callback, and tells
 * the native engine when its view changes.
 */
public class PuppyActivity extends Activity {

	/**
	 * Set only by the init-success callback and cleared in onDestroy only when it still points at
	 * this activity, so a duplicate that is finished and destroyed leaves the live activity's
	 * reference in place.
	 */
	public static PuppyActivity instance = null;
	/// 引擎libPuppyJni.so所在目录
	public String nativeLibPath;

	public SDKImplBase sdkImpl;
	public LoginImplBase loginImpl;
	public PayImplBase payImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read after super.onCreate from the application info, which is where GameHarness points
		// nativeLibraryDir before it starts the activity.
		nativeLibPath = getApplicationInfo().nativeLibraryDir;

		sdkImpl = new SDKImpl();
		loginImpl = new LoginImpl();
		payImpl = new PayImpl();
		// Pay gets its SDK reference here, before any pay call can run.
		payImpl.setSDKImpl(sdkImpl);

		// instance stays unchanged unless init reports success; PuppyActivityTest shows a
		// duplicate start leaves the first activity in it.
		sdkImpl.onCreate(this, new SDKInitListener() {

			@Override
			public void onInitSuccess() {
				instance = PuppyActivity.this;
			}
		});
		// SDKImpl finishes a duplicate game activity
		if (isFinishing())
			return;

		// The engine's root view; it is the first child of the content frame because the splash is
		// added after it. Each resize sends the view size and the full display size, so a view
		// that does not fill the screen gives two different pairs.
		setContentView(new FrameLayout(this) {

			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				DisplayMetrics dm = getResources().getDisplayMetrics();
				JNICommonNotify.notifySizeChanged(w, h, dm.widthPixels, dm.heightPixels);
			}
		});

		if (sdkImpl.isUseSplash()) {
			// Added after the FrameLayout, so the splash draws on top of it; the MATCH_PARENT
			// params make it cover the whole content area.
			addContentView(getLayoutInflater().inflate(sdkImpl.getSplashLayoutId(), null),
					new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// The no-argument Handler binds to the calling thread's looper, here the main thread,
			// so the hide runs on the UI thread after getSplashDuration milliseconds.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					findViewById(sdkImpl.getSplashViewId()).setVisibility(View.GONE);
				}
			}, sdkImpl.getSplashDuration());
		}
		// The launch intent is checked too, so a cold start with the command also opens the login
		// window.
		handleCommand(getIntent());
	}

	private void handleCommand(Intent intent) {
		// The constant is the receiver of equals, so an intent without the extra gives null, no
		// match, and nothing is started.
		if (Constants.COMMAND_SHOW_SDK_LOGIN_WINDOW.equals(intent.getStringExtra(Constants.command))) {
			startActivity(new Intent(this, LoginImplActivity.class));
		}
	}

	public String getApplicationName() {
		return getApplicationInfo().loadLabel(getPackageManager()).toString();
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdkImpl.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdkImpl.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdkImpl.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sdkImpl.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdkImpl.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sdkImpl.onDestroy(this);
		// This guard lets a finishing duplicate be destroyed without clearing the live activity's
		// reference.
		if (instance == this)
			instance = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The SDK sees the intent before the command check; the tests deliver login replies
		// through this path with game.newIntent.
		sdkImpl.onNewIntent(this, intent);
		handleCommand(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdkImpl.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		sdkImpl.onConfigurationChanged(this, newConfig);
		// The engine hears of the change after the SDK has handled it.
		JNICommonNotify.notifyConfigurationChanged();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		sdkImpl.onSaveInstanceState(this, outState);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back never finishes the activity directly; finish
		// runs only in onExitSuccess, and EngineTest.backKeyExits shows that path reached.
		sdkImpl.onBackPressed(this);
		sdkImpl.onDestroy(this, new SDKExitListener() {

			@Override
			public void onExitSuccess() {
				finish();
			}
		});
	}
}
