/*
 * Plugin that shows a more-games screen; a single call with no result.
 */
package com.welretia.sdk;

/**
 * 更多游戏接口
 */
public interface INotification {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_NOTIFICATION;

    void showMoregame();
}
