package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the TalkingData analytics SDK, which cannot be had here. It sends nothing: each call
 * is logged under the tag "TalkingData" with its values, and calls made before init are refused.
 */
public class TalkingDataSDK {
    private static final String TAG = "TalkingData";
    private static boolean initialized;

    /**
     * The context is ignored here, unlike TalkingData's init, which uses it to start its
     * collection.
     */
    public static void init(Context context, String appId, String channelId, String custom) {
        initialized = true;
        record("init", appId, channelId, custom);
    }

    public static void onLogin(String accountId, TalkingDataProfile profile) {
        record("onLogin", accountId, profile);
    }

    public static void onPay(String userId, String orderId, int amount, String currencyType, String paymentType,
                             String item, int itemCount) {
        record("onPay", userId, orderId, amount, currencyType, paymentType, item, itemCount);
    }

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> params) {
        record("onEvent", eventId, value, params);
    }

    private static void record(String call, Object... values) {
        if (!initialized) {
            Log.w(TAG, call + " refused: not initialized");
            return;
        }
        Log.i(TAG, call + " " + Arrays.toString(values));
    }
}
