/*
 * Read-only view of string key-value parameters, with typed getters that parse the stored text on
 * every call.
 */
package com.welretia.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 开发者配置(at_developer_config.properties)的参数
 */
public class SDKParams {

    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        // A missing file reads as no parameters at all.
        this.configs = configs == null ? new HashMap<String, String>() : configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public int getInt(String key) {
        // Integer.parseInt throws NumberFormatException for a missing key or for text such as
        // "1.5".
        return Integer.parseInt(configs.get(key));
    }

    public boolean getBoolean(String key) {
        // Only "true", in any letter case, gives true; a missing key gives false.
        return Boolean.parseBoolean(configs.get(key));
    }
}
