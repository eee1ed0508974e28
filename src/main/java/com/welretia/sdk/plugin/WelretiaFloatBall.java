/*
 * A singleton front for the float ball. init chooses the FloatBall plugin or
 * WelretiaDefaultFloatBall. initFloatBall and showFloatBall pass their arguments straight to that
 * choice. If they are called before init, they log an error under the SDK tag and do nothing.
 */
package com.welretia.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IFloatBall;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultFloatBall;

public class WelretiaFloatBall {
    private static WelretiaFloatBall instance;
    private IFloatBall iFloatBall;

    private WelretiaFloatBall() {}

    public static WelretiaFloatBall getInstance() {
        if (instance == null) {
            instance = new WelretiaFloatBall();
        }

        return instance;
    }

    public void init() {
        // This uses the FloatBall plugin if it loads, else the built-in default, so after init iFloatBall is
        // never null.
        iFloatBall = (IFloatBall) PluginFactory.getInstance().initPlugin(IFloatBall.PLUGIN_TYPE);

        if (iFloatBall == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认FloatBall插件: ");
            iFloatBall = new WelretiaDefaultFloatBall();
        }
    }

    /**
     * Takes the activity the float ball attaches to. Call it after init and before showFloatBall.
     */
    public void initFloatBall(Activity activity) {
        if (iFloatBall == null) {
            Log.e(WelretiaSDK.TAG, "The FloatBall plugin is not inited or inited failed.");

            return;
        } else {
            iFloatBall.InitFloatBall(activity);
        }
    }

    /**
     * The four strings are passed unchanged and in this order: token, userName, userID, iconUrl.
     */
    public void showFloatBall(String token, String userName, String userID, String iconUrl) {
        if (iFloatBall == null) {
            Log.e(WelretiaSDK.TAG, "The FloatBall plugin is not inited or inited failed.");

            return;
        } else {
            iFloatBall.ShowFloatBall(token, userName, userID, iconUrl);
        }
    }
}
