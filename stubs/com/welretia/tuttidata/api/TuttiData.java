package com.welretia.tuttidata.api;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the TuttiData analytics SDK, which cannot be had here. It sends nothing: each call is
 * logged under the tag "TuttiData" with its values, and calls made before init are refused.
 */
public class TuttiData {
    private static final String TAG = "TuttiData";
    private static TuttiData instance;
    private boolean initialized;

    public static TuttiData getInstance() {
        if (instance == null) {
            instance = new TuttiData();
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret, String channelId) {
        initialized = true;
        record("init", appId, appSecret, channelId);
    }

    public void login(String userId, String accountType) {
        record("login", userId, accountType);
    }

    public void pay(String orderId, String productName, String payChannel, double amount) {
        record("pay", orderId, productName, payChannel, amount);
    }

    public void event(String eventId, Map<String, String> properties) {
        record("event", eventId, properties);
    }

    public void onPause() {
        record("onPause");
    }

    public void onResume() {
        record("onResume");
    }

    private void record(String call, Object... values) {
        if (!initialized) {
            Log.w(TAG, call + " refused: not initialized");
            return;
        }
        Log.i(TAG, call + " " + Arrays.toString(values));
    }
}
