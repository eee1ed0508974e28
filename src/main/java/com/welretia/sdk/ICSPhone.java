/*
 * Customer-service contact plugin, also an IPlugin; its result arrives through ICSPhoneUiListener
 * as a phone string or a failure.
 */
package com.welretia.sdk;

/**
 * 客服信息接口
 */
public interface ICSPhone extends IPlugin {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_CSPHONE;

    void CSContactInformation(String isDebug, ICSPhoneUiListener icsPhoneUiListener);
}
