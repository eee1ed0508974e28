package com.welretia.standin;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IExtraFloatBall;
import com.welretia.sdk.INotification;
import com.welretia.sdk.IOtherAds;
import com.welretia.sdk.IShare;
import com.welretia.sdk.IShareUiListener;
import com.welretia.sdk.OnTuInitListener;

/**
 * Stand-in for a channel's share, more-games, other-ads and extra float-ball plug-ins (services that
 * are not rebuilt here): each call logs its values, and each listener is answered with success.
 */
public class ChannelServices implements IShare, INotification, IOtherAds, IExtraFloatBall {
    private static final String TAG = "ChannelServices";

    public ChannelServices(Activity activity) {
    }

    @Override
    public void ShareRegToQQ_WX(String qqAppId, String wxAppId) {
        Log.i(TAG, "ShareRegToQQ_WX " + qqAppId + " " + wxAppId);
    }

    @Override
    public void ShareToShow(Activity activity, String shareID, IShareUiListener listener) {
        Log.i(TAG, "ShareToShow " + shareID);
        listener.onSucceed();
    }

    @Override
    public void showMoregame() {
        Log.i(TAG, "showMoregame");
    }

    @Override
    public void Eidos2(OnTuInitListener listener) {
        Log.i(TAG, "Eidos2");
        listener.onSucceed();
    }

    @Override
    public void Eidos3(OnTuInitListener listener, IAdsListener adsListener) {
        Log.i(TAG, "Eidos3");
        listener.onSucceed();
        adsListener.onAdsLoaded();
        adsListener.onAdsComplete();
    }

    @Override
    public void initExtraFloatBall(Activity activity) {
        Log.i(TAG, "initExtraFloatBall");
    }

    @Override
    public void showExtraFloatBall() {
        Log.i(TAG, "showExtraFloatBall");
    }
}
