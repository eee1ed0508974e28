/*
 * Keeps the Notification plugin from PluginFactory and passes showMoregame to it; with no plugin,
 * from a missing init or a failed load, the call only logs an error.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.INotification;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.WelretiaSDK;

/**
 * Singleton that routes the more-games call to the Notification plugin.
 */
public class WelretiaNotification {
    private static WelretiaNotification instance;
    private INotification notificationPlugin;

    private WelretiaNotification() {}

    public static WelretiaNotification getInstance() {
        if (instance == null) {
            instance = new WelretiaNotification();
        }

        return instance;
    }

    public void init() {
        // The configured class must implement INotification, or this cast throws
        // ClassCastException.
        notificationPlugin = (INotification) PluginFactory.getInstance().initPlugin(INotification.PLUGIN_TYPE);
    }

    public void showMoregame() {
        if (notificationPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error("The Notification plugin is not inited or inited failed.");
            return;
        }
        notificationPlugin.showMoregame();
    }
}
