/*
 * Stands in for real ads during integration testing. Each show method logs its call through the
 * SDK's log util, then posts an AlertDialog to the main thread on the activity captured at
 * construction. The banner, interstitial and icon (extraAdsOne) dialogs only offer a Close button
 * that does nothing. The rewarded-video path reports loaded at once, then lets the tester choose
 * whether the completion callback fires. The remaining extra-ad methods do nothing.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IExtraAds;

public class WelretiaDefaultAds implements IAds, IExtraAds {

	/**
	 * Set only in the constructor from the SDK's current context, so every dialog from this
	 * instance uses that activity, even if the SDK's context changes later.
	 */
	private Activity context;

	public WelretiaDefaultAds() {
		context = WelretiaSDK.getInstance().getContext();
	}

	@Override
	public void bannerAd() {
		WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".bannerAd()");
		// Dialogs have to be built and shown on Android's UI thread, so the builder runs inside a
		// Runnable handed to the SDK's main-thread helper.
		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setTitle("Banner Ad Test")
						.setMessage("\nYou have integrated this banner ad correctly. This banner ad will be shown in the production environment.")
						.setPositiveButton("Close", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						})
						.create()
						.show();
			}
		});
	}
	
	@Override
	public void interstitialAd() {
		WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".interstitialAd()");
		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setTitle("Interstitial Ad Test")
						.setMessage("\nYou have integrated this interstitial ad correctly. This interstitial ad will be shown in the production environment. ")
						.setPositiveButton("Close", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						})
						.create()
						.show();
			}
		});
	}

	@Override
	public void rewardedVideoAd(final IAdsListener listener) {
		WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".rewardedVideoAd()");
		// This fires on the caller's thread before the dialog is posted, so a null listener throws
		// here before anything is shown.
		listener.onAdsLoaded();
		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setTitle("Video Ad Test")
						.setMessage("\nVideo ad is now showing. \n" +
								"\n" +
								"Click \u2018COMPLETE\u2019 to simulate a player that watches the entire video ad. Callback will be received. Please ensure that a reward logic has been placed inside the callback function.\n" +
								"\n" +
								"Click \u2018INCOMPLETE\u2019 to simulate a player that does not watch the entire video ad.")

						.setPositiveButton("INCOMPLETE", new DialogInterface.OnClickListener() {
							// The INCOMPLETE button and dismissing the dialog with back both give
							// no callback, so the listener only hears about completion.
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						})
						.setNegativeButton("COMPLETE", new DialogInterface.OnClickListener() {
							// COMPLETE is the negative button, and it is the only path to
							// onAdsComplete.
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								listener.onAdsComplete();
							}
						})
						.create()
						.show();
			}
		});
	}

	@Override
	public void extraAdsOne() {
		WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultAds.class.getSimpleName() + ".extraAdsOne()");
		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setTitle("Icon Ad Test")
						.setMessage("\nYou have integrated this Icon ad correctly. This Icon ad will be shown in the production environment. ")
						.setPositiveButton("Close", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						})
						.create()
						.show();
			}
		});
	}

	/**
	 * This method and the four below have empty bodies, so through this class the non-covered,
	 * mistouch, four, five and destroy calls have no effect.
	 */
	@Override
	public void extraAdsTwo(float width, float height) {

	}

	@Override
	public void extraAdsThree() {

	}

	@Override
	public void extraAdsFour(String val) {

	}

	@Override
	public void extraAdsFive(String val) {

	}

	@Override
	public void extraDestroyAds(int adType) {

	}
}
