/*
 * Reads a whole asset as UTF-8 text, trimmed at both ends, and turns any read failure into null
 * rather than an exception.
 */
package com.welretia.sdk.utils.dialog;

import android.content.Context;

import com.welretia.sdk.utils.operation.Utils;

import java.io.IOException;

public class UiHelper {

    /**
     * assets中文件的文字内容，文件不存在时返回null
     */
    public static String getString(Context context, String assetName) {
        try {
            return Utils.readText(context.getAssets().open(assetName)).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
