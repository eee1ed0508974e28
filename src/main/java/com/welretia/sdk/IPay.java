/*
 * Pay plugin: pay from full PayParams, or from only a product id and user id.
 */
package com.welretia.sdk;

/**
 * 支付接口
 */
public interface IPay {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;

    void pay(PayParams data);

    void pay(String productId, String userId);
}
