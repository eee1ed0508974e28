package com.welretia.sdk;

/**
 * 插件基础接口
 */
public interface IPlugin {

    /**
     * 判断插件是否支持某个方法
     * @param methodName 方法名
     */
    boolean isSupportMethod(String methodName);
}
