package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt here. Init answers
 * success for a non-empty app id and fails otherwise; nothing is fetched.
 */
public class MiMoNewSdk {
    public static final int ERROR_APP_ID = -1;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init " + appId + " " + appName + " debug=" + config.debug);
        if (appId == null || appId.isEmpty()) {
            listener.onFailed(ERROR_APP_ID);
        } else {
            listener.onSuccess();
        }
    }
}
