/*
 * Test double for the Ads and ExtraAds plugin types. It appends a short name, with its arguments
 * where there are any, to one static list for each call. The list is shared by all instances and
 * all tests, so tests clear it before use.
 */
package com.welretia.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** A test's own Ads and ExtraAds plug-in: it records each call it gets. */
public class RecordingAds implements IAds, IExtraAds {
    public static final List<String> calls = new ArrayList<>();

    public RecordingAds(Activity activity) {
    }

    @Override
    public void bannerAd() {
        calls.add("bannerAd");
    }

    @Override
    public void interstitialAd() {
        calls.add("interstitialAd");
    }

    @Override
    public void rewardedVideoAd(IAdsListener listener) {
        calls.add("rewardedVideoAd");
    }

    @Override
    public void extraAdsOne() {
        calls.add("extraAdsOne");
    }

    @Override
    public void extraAdsTwo(float x, float y) {
        calls.add("extraAdsTwo " + x + " " + y);
    }

    @Override
    public void extraAdsThree() {
        calls.add("extraAdsThree");
    }

    @Override
    public void extraAdsFour(String data) {
    }

    @Override
    public void extraAdsFive(String data) {
    }

    @Override
    public void extraDestroyAds(int adTime) {
        calls.add("extraDestroyAds " + adTime);
    }
}
