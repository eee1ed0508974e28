/*
 * Holds the analytics plugin built by PluginFactory and passes login and logout to it. Until init
 * yields a plugin the field is null, and each call only logs an error and returns, so callers get
 * no signal that nothing was sent. Calling init again replaces the plugin with a new instance.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.IAnalytics;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.WelretiaSDK;

/**
 * Singleton that routes analytics calls to the loaded plugin.
 */
public class WelretiaAnalytics {
    private static WelretiaAnalytics instance;
    private IAnalytics analyticsPlugin;

    private WelretiaAnalytics() {}

    public static WelretiaAnalytics getInstance() {
        if (instance == null) {
            instance = new WelretiaAnalytics();
        }

        return instance;
    }

    public void init() {
        // The configured class must implement IAnalytics, or this cast throws ClassCastException;
        // a null from initPlugin keeps the calls on the logging path.
        analyticsPlugin = (IAnalytics) PluginFactory.getInstance().initPlugin(IAnalytics.PLUGIN_TYPE);
    }

    public void login(String serverId, String userId) {
        if (analyticsPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error("The Analytics plugin is not inited or inited failed.");
            return;
        }
        analyticsPlugin.login(serverId, userId);
    }

    public void logout() {
        if (analyticsPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error("The Analytics plugin is not inited or inited failed.");
            return;
        }
        analyticsPlugin.logout();
    }
}
