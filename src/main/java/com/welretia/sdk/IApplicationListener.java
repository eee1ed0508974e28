/*
 * Callbacks for an Application's lifecycle delivered through a proxy: create, base context attach,
 * configuration change and terminate.
 */
package com.welretia.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 代理Application的回调
 */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
