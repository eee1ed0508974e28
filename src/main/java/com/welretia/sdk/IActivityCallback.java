/*
 * Mirrors the Activity callbacks one to one with the same arguments, so an activity can forward
 * each call unchanged; the plain lifecycle methods take no arguments.
 */
package com.welretia.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity生命周期回调
 */
public interface IActivityCallback {

    void onCreate();

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent newIntent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();
}
