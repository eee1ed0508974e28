/*
 * Float-ball plugin: InitFloatBall takes the host activity, ShowFloatBall a token, user name, user
 * id and icon URL.
 */
package com.welretia.sdk;

import android.app.Activity;

/**
 * 悬浮球接口
 */
public interface IFloatBall {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_FLOATBALL;

    void InitFloatBall(Activity activity);

    void ShowFloatBall(String token, String userName, String userID, String iconUrl);
}
