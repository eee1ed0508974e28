/*
 * Decides whether to show a splash ad before the host app's main screen and then hands off to that
 * screen. onCreate loads the layout by name and checks permissions; once they are granted, initSDK
 * reads the asset config and starts the ad mediation SDK, and a successful init calls requestAd.
 * The ad callbacks record show and click flags in preferences and route onward through
 * goMainActivity. That method is also where each failure path ends: a missing ID, a failed init,
 * denied permissions or an ad error. The canJump flag is shared between the lifecycle methods and
 * the ad callbacks, so the jump happens only while the activity is in the foreground.
 */
package com.welretia.sdk.channel.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.welretia.sdk.SDKParams;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

//开屏页面
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is found by name at runtime, so the host app must ship a layout called
		// activity_splash; getIdentifier returns 0 when none exists.
		int layoutResID = getResources().getIdentifier("activity_splash", "layout", getPackageName());
		setContentView(layoutResID);
		// This is the only route into initSDK: it is called directly when both permissions are
		// held, or later from onRequestPermissionsResult.
		checkAndRequestPermission();
	}

	private static final String TAG = "WelretiaSDKXiaoMiAd";

	private boolean debug;
	private String appName;
	private String adTagId;
	private MMAdSplash mAdSplash;

	/**
	 * Two-step latch shared by onResume, onPause, onAdDismissed and onAdSkip. For example, the
	 * user taps the ad and leaves: onPause sets false, the dismiss callback sets true instead of
	 * jumping, and the next onResume sees true and opens the main screen.
	 */
	private boolean canJump = false;
	/**
	 * Used as splashAdTimeOut; it is replaced by the intent extra "timeout" (default 1000) only
	 * after a successful SDK init.
	 */
	private int timeout = 1000;

	private void initSDK() {
		// The properties are re-read from assets on each call.
		SDKParams sdkParams = Utils.getSDKParams(this);

		// 判空是否存在APPID
		if (!sdkParams.contains("XIAOMI_APP_ID")) {
			Log.d(TAG, "未找到XIAOMI_APP_ID参数，不展示开屏");
			goMainActivity();
			return;
		}
		// 判空是否存在SPLASH_AD_ID
		if (!sdkParams.contains("XIAOMI_SPLASH_ID")) {
			Log.d(TAG, "未找到XIAOMI_SPLASH_ID参数，不展示开屏");
			goMainActivity();
			return;
		}
		// 初始化SharedPreferences
		Utils.initPreferences(this);
		// Debug mode defaults to false when the key is absent.
		if (!sdkParams.contains("XIAOMI_DEBUG")) {
			debug = false;
		} else {
			debug = sdkParams.getBoolean("XIAOMI_DEBUG");
		}
		if (!sdkParams.contains("XIAOMI_APP_NAME")) {
			// Falls back to the label from the package manager, which is "" on failure.
			appName = Utils.getAppName(this);
		} else {
			appName = sdkParams.getString("XIAOMI_APP_NAME");
		}

		String appId = sdkParams.getString("XIAOMI_APP_ID");
		Log.d(TAG, "XIAOMI_APP_ID=" + appId);
		adTagId = sdkParams.getString("XIAOMI_SPLASH_ID");
		Log.d(TAG, "XIAOMI_SPLASH_ID=" + adTagId);
		Log.d(TAG, "XIAOMI_APP_NAME=" + appName);

		Log.d(TAG, "XiaoMiSDK start init");
		MiMoNewSdk.init(this, appId, appName,
				new MIMOAdSdkConfig.Builder().setDebug(debug).build(), new IMediationConfigInitListener() {
					@Override
					public void onSuccess() {
						// The work runs on the UI thread because requestAd finds and uses views
						// and goMainActivity starts an activity.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.d(TAG, "init onSuccess");
								// Records in the "event" preferences that init succeeded;
								// initPreferences was called above, so preferences is set.
								Utils.writePreferences("xiaoMiADInit", true);
								// 接收传入的timeout
								timeout = getIntent().getIntExtra("timeout", 1000);
								// 请求广告
								requestAd();
							}
						});
					}

					@Override
					public void onFailed(int code) {
						Log.e(TAG, "init onFailed" + " code=" + code);
						// 初始化失败时不展示开屏，直接进入主页面
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								goMainActivity();
							}
						});
					}
				});
	}

	private void requestAd() {
		// 申请广告
		MMAdConfig adConfig = new MMAdConfig();
		adConfig.supportDeeplink = true;
		// Requests a portrait 1080 by 1920 image.
		adConfig.imageHeight = 1920;
		adConfig.imageWidth = 1080;
		adConfig.splashAdTimeOut = timeout;
		// The host layout must contain a view named splash_container to hold the ad.
		adConfig.setSplashActivity(SplashActivity.this);
		// 设置SplashContainer对象
		adConfig
				.setSplashContainer(findViewById(getResources().getIdentifier("splash_container", "id", getPackageName())));
		// 创建MMAdSplash实例
		mAdSplash = new MMAdSplash(this, adTagId);
		mAdSplash.onCreate();
		mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
			@Override
			public void onAdShow() {
				Log.d(TAG, "开屏广告展示");
				Utils.writePreferences("show", true);
			}

			@Override
			public void onAdClicked() {
				Log.d(TAG, "开屏广告点击");
				Utils.writePreferences("click", true);
			}

			@Override
			public void onAdDismissed() {
				Log.d(TAG, "onAdDismissed");
				// If the activity has been paused since its last resume, it waits for onResume to
				// make the jump.
				if (canJump) {
					goMainActivity();
				} else {
					canJump = true;
				}
			}

			@Override
			public void onAdSkip() {
				Log.d(TAG, "onAdSkip");
				if (canJump) {
					goMainActivity();
				} else {
					canJump = true;
				}
			}

			@Override
			public void onError(MMAdError error) {
				Log.d(TAG, "开屏广告展示失败" + " error=" + error.toString());
				// An error skips the canJump check and leaves at once.
				goMainActivity();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any dismissal that arrives while the activity is in the background is deferred to the
		// next resume.
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after onCreate finds false and only arms the latch; a later resume that
		// follows a deferred dismissal jumps.
		if (canJump) {
			goMainActivity();
		}
		canJump = true;
	}

	private void goMainActivity() {
		Intent intent = new Intent();
		// The target class name comes from a string resource named MainActivity; finish removes
		// the splash screen from the back stack.
		intent.setClassName(this, getString(getResources().getIdentifier("MainActivity", "string", getPackageName())));
		startActivity(intent);
		finish();
	}

	private static final int REQUEST_PERMISSION_CODE = 1024;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array counts as all granted, because the loop below finds no
		// denial and returns true.
		if (requestCode == REQUEST_PERMISSION_CODE && hasAllPermissionsGranted(grantResults)) {
			initSDK();
		} else {
			goMainActivity();
		}
	}

	/**
	 * @return if request permission success or not.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults) {
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	private void checkAndRequestPermission() {
		Log.d(TAG, "checkAndRequestPermission");
		List<String> lackedPermission = new ArrayList<>();
		// Only these two permissions are checked; any missing one is added to the request.
		if (checkSelfPermission(READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(READ_PHONE_STATE);
		}
		if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(WRITE_EXTERNAL_STORAGE);
		}

		// 权限都已经有了，那么直接调用SDK
		if (lackedPermission.size() == 0) {
			Log.d(TAG, "无需获取权限");
			initSDK();
		}
		// 部分权限未获得，重新请求获取权限
		else {
			Log.d(TAG, "获取权限");
			// 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			requestPermissions(requestPermissions, REQUEST_PERMISSION_CODE);
		}
	}
}
