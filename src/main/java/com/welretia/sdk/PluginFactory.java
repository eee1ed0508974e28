/*
 * Turns plugin type numbers into plugin objects. loadPluginInfo reads a properties asset that maps
 * type names to class names and must run before initPlugin, since until then the map is empty and
 * every type logs as not configured. initPlugin builds the class reflectively with the SDK's
 * current activity. getSDKParams and getMetaData only read configuration, the latter always
 * returning a Bundle.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welretia.sdk.channel.splash.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 at_plugin_config.properties 中的配置(插件类型名 = 类名)加载插件
 */
public class PluginFactory {

    private static final String PLUGIN_CONFIG = "at_plugin_config.properties";

    private static PluginFactory instance;
    /**
     * Type name to fully qualified class name; each loadPluginInfo replaces it whole rather than
     * merging.
     */
    private Map<String, String> supportedPlugins = new HashMap<String, String>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        Map<String, String> configs = Utils.getAssetPropConfig(context, PLUGIN_CONFIG, false);
        // A null result from Utils leaves an empty map, so later lookups log instead of throwing.
        supportedPlugins = configs == null ? new HashMap<String, String>() : configs;
    }

    public SDKParams getSDKParams(Context context) {
        return Utils.getSDKParams(context);
    }

    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            WelretiaSDK.getInstance().getLogUtil().exception("getMetaData", e);
        }
        // Reached when the package lookup fails or the app has no meta-data.
        return new Bundle();
    }

    /**
     * 每次调用都新建一个插件实例；未配置或创建失败时返回null
     */
    public Object initPlugin(int type) {
        // The name returned here is the key looked up in the loaded properties map.
        String typeName = Constants.pluginTypeNameOf(type);
        String className = supportedPlugins.get(typeName);
        if (className == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("未配置插件: " + typeName);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            // The class needs a public constructor taking one Activity; a missing class, a missing
            // constructor or a throwing constructor is logged and yields null.
            return clazz.getConstructor(Activity.class).newInstance(WelretiaSDK.getInstance().getContext());
        } catch (Exception e) {
            WelretiaSDK.getInstance().getLogUtil().exception("加载插件失败: " + className, e);
            return null;
        }
    }
}
