/*
 * Small device lookups: the running process name, and the ANDROID_ID read from secure settings
 * through the context's content resolver.
 */
package com.welretia.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

public class GUtils {

    /**
     * 当前进程名
     */
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    /**
     * 设备ID(ANDROID_ID)
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
