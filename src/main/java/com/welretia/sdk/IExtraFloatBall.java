/*
 * Second float-ball plugin: set up on an activity, then shown with no arguments.
 */
package com.welretia.sdk;

import android.app.Activity;

/**
 * 额外的悬浮球接口
 */
public interface IExtraFloatBall {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_EXTRAFLOATBALL;

    void initExtraFloatBall(Activity activity);

    void showExtraFloatBall();
}
