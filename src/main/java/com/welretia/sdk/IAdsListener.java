/*
 * Rewarded-video callbacks: one once the ad has loaded, one once it completes.
 */
package com.welretia.sdk;

/**
 * 视频广告播放状态回调
 */
public interface IAdsListener {

    void onAdsLoaded();

    void onAdsComplete();
}
