/*
 * Static helpers: reading a suffix marker from the installed APK's META-INF entries, and a
 * null-or-empty string test.
 */
package com.welretia.sdk;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {

    /**
     * 读取APK中第一个 META-INF/{prefix} 条目，返回前缀之后的文字；没有时返回""
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        try (ZipFile zipfile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                // Entries are checked in zip order and the first match wins; for example prefix
                // "ch_" with entry "META-INF/ch_abc" gives "abc", and an empty prefix matches any
                // META-INF entry.
                if (entryName.startsWith(start)) {
                    return entryName.substring(start.length());
                }
            }
        } catch (IOException e) {
            // Failing to open or read the APK is logged and falls through to the empty result.
            WelretiaSDK.getInstance().getLogUtil().exception("getLogicChannel", e);
        }
        return "";
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
