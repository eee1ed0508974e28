/*
 * Shows a one-line status and wires the activity into WelretiaSDK: onCreate registers an init
 * listener, then forwards onCreate, and every later lifecycle, intent, configuration, permission,
 * activity-result and back event is forwarded after the framework's own handling. The init
 * listener is the only code that changes the status text or sets user.
 */
package com.welretia.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.welretia.sdk.IInitListener;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;

/**
 * The game's activity, as a game joins the SDK: init, then every lifecycle, permission and
 * activity result forwarded to WelretiaSDK.
 */
public class MainActivity extends Activity {
    private static final String TAG = "ExampleGame";
    /**
     * Set only in onInitialized, so it stays null before sign-in and after a failed one.
     */
    public UserInfo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView status = new TextView(this);
        status.setText("Signing in…");
        // This TextView is the whole content view and is captured by the listener, which rewrites
        // it on success or failure.
        setContentView(status);
        // init comes before the forwarded onCreate, so the SDK already holds the listener and this
        // activity when its first lifecycle call arrives.
        WelretiaSDK.getInstance().init(this, new IInitListener() {
            @Override
            public void onInitialized(UserInfo userInfo) {
                user = userInfo;
                Log.i(TAG, "onInitialized " + userInfo);
                status.setText("Signed in: " + userInfo.getUserId());
            }

            @Override
            public void onInitializeFailed(String message) {
                Log.e(TAG, "onInitializeFailed " + message);
                status.setText("Sign-in failed: " + message);
            }
        });
        WelretiaSDK.getInstance().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WelretiaSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WelretiaSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WelretiaSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WelretiaSDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WelretiaSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        // Here as in every override, super runs before the SDK is told, so the SDK sees the
        // activity after the framework has updated it.
        super.onDestroy();
        WelretiaSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WelretiaSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WelretiaSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The SDK's method name is singular, onRequestPermissionResult.
        WelretiaSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WelretiaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes the activity before the SDK hears of the press.
        super.onBackPressed();
        WelretiaSDK.getInstance().onBackPressed();
    }
}
