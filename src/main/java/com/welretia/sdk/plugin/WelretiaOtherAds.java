/*
 * Keeps the OtherAds plugin from PluginFactory and passes Eidos2 and Eidos3 to it. Its loader is
 * Init, capitalised, unlike the other wrappers' init. Without a plugin both calls report NO_PLUGIN
 * through listener.onFailed and log nothing, so the OnTuInitListener must not be null; Eidos3's
 * IAdsListener is never called in that case.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IOtherAds;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.PluginFactory;

/**
 * Singleton that routes the TypeMode 1 and 2 ads to the OtherAds plugin.
 */
public class WelretiaOtherAds {
    private static final String NO_PLUGIN = "The OtherAds plugin is not inited or inited failed.";
    private static WelretiaOtherAds instance;
    private IOtherAds otherAdsPlugin;

    private WelretiaOtherAds() {}

    public static WelretiaOtherAds getInstance() {
        if (instance == null) {
            instance = new WelretiaOtherAds();
        }

        return instance;
    }

    public void Init() {
        // The configured class must implement IOtherAds, or this cast throws ClassCastException.
        otherAdsPlugin = (IOtherAds) PluginFactory.getInstance().initPlugin(IOtherAds.PLUGIN_TYPE);
    }

    public void Eidos2(OnTuInitListener listener) {
        if (otherAdsPlugin == null) {
            listener.onFailed(NO_PLUGIN);
            return;
        }
        otherAdsPlugin.Eidos2(listener);
    }

    public void Eidos3(OnTuInitListener listener, IAdsListener adsListener) {
        if (otherAdsPlugin == null) {
            listener.onFailed(NO_PLUGIN);
            return;
        }
        otherAdsPlugin.Eidos3(listener, adsListener);
    }
}
