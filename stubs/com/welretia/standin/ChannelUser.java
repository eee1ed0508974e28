package com.welretia.standin;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.IUser;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;

import java.util.UUID;

/**
 * Stand-in for a channel's sign-in plug-in (a sign-in service is not rebuilt here). Once built it
 * reports the channel as initialized; login signs in a guest of its own at once.
 */
public class ChannelUser implements IUser {
    private final String userId = "guest-" + UUID.randomUUID().toString().substring(0, 8);

    public ChannelUser(Activity activity) {
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WelretiaSDK.getInstance().onChannelInitialized();
            }
        });
    }

    @Override
    public void login() {
        WelretiaSDK.getInstance().onChannelLogin(new UserInfo(userId));
    }

    @Override
    public void exit() {
        Log.i("ChannelUser", "exit " + userId);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "login".equals(methodName) || "exit".equals(methodName);
    }
}
