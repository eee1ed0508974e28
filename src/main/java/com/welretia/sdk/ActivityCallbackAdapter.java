/*
 * Implements every IActivityCallback method as a no-op, so a listener can extend it and override
 * only the callbacks it needs; any method added to the interface needs an empty body here too, or
 * this class stops compiling.
 */
package com.welretia.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * IActivityCallback的空实现，只需覆盖关心的回调
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent newIntent) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }
}
