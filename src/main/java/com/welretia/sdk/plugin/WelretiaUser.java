/*
 * Holds the User and ExtraUser plugins built by PluginFactory and forwards the game's login, exit
 * and extension calls to them. init() fills both fields and has to come first. Either plugin may
 * be null on its own when the factory fails. Without the User plugin, login and exit log an error
 * and isSupport answers false; without the ExtraUser plugin, the five extension calls do nothing.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.IExtraUser;
import com.welretia.sdk.IUser;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.WelretiaSDK;

/**
 * Singleton that routes login calls to the User plugin and the extension methods to the ExtraUser
 * plugin.
 */
public class WelretiaUser {
    private static WelretiaUser instance;
    private IUser userPlugin;
    private IExtraUser extraUserPlugin;

    private WelretiaUser() {}

    public static WelretiaUser getInstance() {
        if (instance == null) {
            instance = new WelretiaUser();
        }

        return instance;
    }

    /**
     * Builds both plugins on every call, replacing any earlier ones. A null result disables that
     * feature rather than throwing.
     */
    public void init() {
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
        extraUserPlugin = (IExtraUser) PluginFactory.getInstance().initPlugin(IExtraUser.PLUGIN_TYPE);
    }

    public void login() {
        if (userPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error("The User plugin is not inited or inited failed.");
            return;
        }
        userPlugin.login();
    }

    public void exit() {
        if (userPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().error("The User plugin is not inited or inited failed.");
            return;
        }
        userPlugin.exit();
    }

    public boolean isSupport(String method) {
        // Short-circuits so that a missing plugin reports every method as unsupported instead of
        // failing.
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void extMethodOne() {
        if (extraUserPlugin != null) {
            extraUserPlugin.extMethodOne();
        }
    }

    public void extMethodTwo() {
        if (extraUserPlugin != null) {
            extraUserPlugin.extMethodTwo();
        }
    }

    public void extMethodThree() {
        if (extraUserPlugin != null) {
            extraUserPlugin.extMethodThree();
        }
    }

    public void extMethodFour() {
        if (extraUserPlugin != null) {
            extraUserPlugin.extMethodFour();
        }
    }

    public void extMethodFive() {
        if (extraUserPlugin != null) {
            extraUserPlugin.extMethodFive();
        }
    }
}
