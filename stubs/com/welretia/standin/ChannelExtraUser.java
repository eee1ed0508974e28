package com.welretia.standin;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.IExtraUser;

/**
 * Stand-in for a channel's extra sign-in methods (a sign-in service is not rebuilt here): each
 * method logs that it was reached.
 */
public class ChannelExtraUser implements IExtraUser {
    private static final String TAG = "ChannelExtraUser";

    public ChannelExtraUser(Activity activity) {
    }

    @Override
    public void extMethodOne() {
        Log.i(TAG, "extMethodOne");
    }

    @Override
    public void extMethodTwo() {
        Log.i(TAG, "extMethodTwo");
    }

    @Override
    public void extMethodThree() {
        Log.i(TAG, "extMethodThree");
    }

    @Override
    public void extMethodFour() {
        Log.i(TAG, "extMethodFour");
    }

    @Override
    public void extMethodFive() {
        Log.i(TAG, "extMethodFive");
    }
}
