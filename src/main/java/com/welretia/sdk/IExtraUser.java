/*
 * Declares the extra-user plugin contract, with category id 10 and five argument-less hooks for
 * implementations to fill in.
 */
package com.welretia.sdk;

@SuppressWarnings("unused")
/**
 * 额外的登录接口
 */
public interface IExtraUser {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_EXTRAUSER;

    /**
     * 额外登录接口1
     */
    void extMethodOne();

    /**
     * 额外登录接口2
     */
    void extMethodTwo();

    /**
     * 额外登录接口3
     */
    void extMethodThree();

    /**
     * 额外登录接口4
     */
    void extMethodFour();

    /**
     * 额外登录接口5
     */
    void extMethodFive();


}
