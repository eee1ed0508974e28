/*
 * Forwards the game's share calls to the Share plugin built by PluginFactory, through one lazily
 * created shared instance. init() must run before the share methods. Until it has, or if the
 * factory gave null, each call reports NO_PLUGIN instead of forwarding.
 */
package com.welretia.sdk.plugin;

import android.app.Activity;

import com.welretia.sdk.IShare;
import com.welretia.sdk.IShareUiListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.WelretiaSDK;

/**
 * Singleton that routes share calls to the Share plugin.
 */
public class WelretiaShare {
    private static final String NO_PLUGIN = "The Share plugin is not inited or inited failed.";
    private static WelretiaShare instance;
    private IShare sharePlugin;

    private WelretiaShare() {}

    public static WelretiaShare getInstance() {
        if (instance == null) {
            instance = new WelretiaShare();
        }

        return instance;
    }

    public void init() {
        sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(IShare.PLUGIN_TYPE);
    }

    public void ShareRegToQQ_WX(String qqAppId, String wxAppId) {
        if (sharePlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error(NO_PLUGIN);
            return;
        }
        sharePlugin.ShareRegToQQ_WX(qqAppId, wxAppId);
    }

    /**
     * A missing plugin is reported through the listener's onFailed, so the caller still gets an
     * answer; the listener must therefore be non-null.
     */
    public void ShareToShow(Activity activity, String shareID, IShareUiListener listener) {
        if (sharePlugin == null) {
            listener.onFailed(NO_PLUGIN);
            return;
        }
        sharePlugin.ShareToShow(activity, shareID, listener);
    }
}
