/*
 * Ad plugin contract: banner, interstitial and rewarded video, the last reporting through
 * IAdsListener; PLUGIN_TYPE is the key PluginFactory loads it by.
 */
package com.welretia.sdk;

/**
 * 广告接口
 */
public interface IAds {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ADS;

    void bannerAd();

    void interstitialAd();

    void rewardedVideoAd(IAdsListener listener);
}
