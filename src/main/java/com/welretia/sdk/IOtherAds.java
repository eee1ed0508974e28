/*
 * Extra ad plugin; both calls report setup through OnTuInitListener, and Eidos3 also reports
 * playback through IAdsListener.
 */
package com.welretia.sdk;

/**
 * 其他广告接口
 */
public interface IOtherAds {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_OTHERADS;

    void Eidos2(OnTuInitListener listener);

    void Eidos3(OnTuInitListener listener, IAdsListener adsListener);
}
