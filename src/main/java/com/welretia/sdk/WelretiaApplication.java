/*
 * Forwards the Application's attach, create, configuration and terminate events to the WelretiaSDK
 * singleton, each after the framework's own handling, passing itself so the SDK can reach the
 * Application.
 */
package com.welretia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 游戏在AndroidManifest中声明的Application，把生命周期交给WelretiaSDK
 */
public class WelretiaApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the SDK sees the base context before
        // onAppCreate.
        WelretiaSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WelretiaSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WelretiaSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on real devices, so nothing may rely on this forward.
        WelretiaSDK.getInstance().onTerminate();
    }
}
