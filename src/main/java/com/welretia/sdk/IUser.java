/*
 * Login plugin, also an IPlugin: start a login, or exit.
 */
package com.welretia.sdk;

/**
 * 登录接口
 */
public interface IUser extends IPlugin {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;

    void login();

    void exit();
}
