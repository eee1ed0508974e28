/*
 * Keeps the ExtraFloatBall plugin from PluginFactory and passes setup and show calls to it.
 * Without a plugin both calls only log the shared message and return. This class does not require
 * initExtraFloatBall before showExtraFloatBall; calls pass through in whatever order they come.
 */
package com.welretia.sdk.plugin;

import android.app.Activity;

import com.welretia.sdk.IExtraFloatBall;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.WelretiaSDK;

/**
 * Singleton that routes the extra float-ball calls to the ExtraFloatBall plugin.
 */
public class WelretiaExtraFloatBall {
    private static final String NO_PLUGIN = "The ExtraFloatBall plugin is not inited or inited failed.";
    private static WelretiaExtraFloatBall instance;
    private IExtraFloatBall extraFloatBallPlugin;

    private WelretiaExtraFloatBall() {}

    public static WelretiaExtraFloatBall getInstance() {
        if (instance == null) {
            instance = new WelretiaExtraFloatBall();
        }

        return instance;
    }

    public void init() {
        // Each init builds a new plugin instance that has not seen any earlier initExtraFloatBall,
        // so that call must be made again afterwards; the class must implement IExtraFloatBall or
        // the cast throws.
        extraFloatBallPlugin = (IExtraFloatBall) PluginFactory.getInstance().initPlugin(IExtraFloatBall.PLUGIN_TYPE);
    }

    public void initExtraFloatBall(Activity activity) {
        if (extraFloatBallPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error(NO_PLUGIN);
            return;
        }
        extraFloatBallPlugin.initExtraFloatBall(activity);
    }

    public void showExtraFloatBall() {
        if (extraFloatBallPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error(NO_PLUGIN);
            return;
        }
        extraFloatBallPlugin.showExtraFloatBall();
    }
}
