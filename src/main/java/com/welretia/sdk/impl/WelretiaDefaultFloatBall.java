/*
 * Logs each call through the SDK's LogUtil and, on ShowFloatBall, posts a dialog to
 * WelretiaSDK.runOnMainThread. The dialog uses whatever activity the context field holds when the
 * post runs: the SDK's activity at construction, or the one later passed to InitFloatBall.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;

import com.welretia.sdk.IFloatBall;
import com.welretia.sdk.WelretiaSDK;

/**
 * Fallback float-ball implementation. Each call logs itself, and showing the ball shows a test
 * AlertDialog naming the user.
 */
public class WelretiaDefaultFloatBall implements IFloatBall {

	/**
	 * Read when the field initializer runs, so WelretiaSDK must already have an activity when this
	 * class is built.
	 */
	private Activity context = WelretiaSDK.getInstance().getContext();

	@Override
	public void InitFloatBall(Activity activity) {
		WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultFloatBall.class.getSimpleName() + ".InitFloatBall()");
		context = activity;
	}

	@Override
	public void ShowFloatBall(String token, final String userName, final String userID, String iconUrl) {
		WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultFloatBall.class.getSimpleName() + ".ShowFloatBall(" + userName + ", " + userID + ")");
		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Built inside the Runnable, so the context is read when it runs rather than when
				// ShowFloatBall was called; the null listener makes Close simply dismiss the
				// dialog.
				new AlertDialog.Builder(context)
						.setTitle("FloatBall Test")
						.setMessage("\nYou have integrated the float ball correctly. User: " + userName + " (" + userID + ")")
						.setPositiveButton("Close", null)
						.create()
						.show();
			}
		});
	}
}
