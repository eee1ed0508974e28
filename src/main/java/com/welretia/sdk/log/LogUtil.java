/*
 * Wraps android.util.Log with one fixed tag per instance, Welretia- followed by the name, plus a
 * bracketed marker per kind of message. of builds a new instance on every call, so LogUtil.core()
 * yields the tag Welretia-core.
 */
package com.welretia.sdk.log;

import android.util.Log;

/**
 * 日志工具，每个LogUtil以自己的名字作为日志tag
 */
public class LogUtil {

    private final String tag;

    private LogUtil(String name) {
        this.tag = "Welretia-" + name;
    }

    public static LogUtil core() {
        return of("core");
    }

    public static LogUtil of(String name) {
        return new LogUtil(name);
    }

    /** 接口调用 */
    public void invocation(String msg) {
        Log.d(tag, "[invocation] " + msg);
    }

    /** 流程进度 */
    public void progress(String msg) {
        Log.i(tag, "[progress] " + msg);
    }

    /** 参数 */
    public void parameter(String msg) {
        Log.d(tag, "[parameter] " + msg);
    }

    /**
     * Unlike error, e adds no [error] marker.
     */
    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, "[error] " + msg);
    }

    public void exception(String msg, Exception e) {
        // Passing the exception makes Log print its stack trace after the message.
        Log.e(tag, "[exception] " + msg, e);
    }
}
