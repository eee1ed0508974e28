/*
 * Declares the extra-ads plugin contract, with category id 15 and six ad hooks whose arguments are
 * passed through to the implementing plugin unchanged.
 */
package com.welretia.sdk;

@SuppressWarnings("unused")
/**
 * 额外的广告接口
 */
public interface IExtraAds {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_EXTRAADS;

    /**
     * 额外广告接口1
     */
    void extraAdsOne();

    /**
     * 额外广告接口2
     */
    void extraAdsTwo(float x,float y);

    /**
     * 额外广告接口3
     */
    void extraAdsThree();

    /**
     * 额外广告接口4
     */
    void extraAdsFour(String data);

    /**
     * 额外广告接口5
     */
    void extraAdsFive(String data);

    /**
     * 销毁广告接口
     */
    void extraDestroyAds(int adTime);
}
