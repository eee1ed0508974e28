/*
 * Share plugin: ShareRegToQQ_WX takes two app ids, ShareToShow shares an id from an activity and
 * reports through IShareUiListener.
 */
package com.welretia.sdk;

import android.app.Activity;

/**
 * 分享接口
 */
public interface IShare {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SHARE;

    void ShareRegToQQ_WX(String qqAppId, String wxAppId);

    void ShareToShow(Activity activity, String shareID, IShareUiListener iShareUiListener);
}
