/*
 * Answers customer-service contact requests. When the CSPhone plugin loads, the isDebug flag alone
 * decides whether the listener gets the cached text or a failure. When it does not load, a test
 * dialog lets the tester pick the outcome. Every dialog here is built on the SDK context and
 * posted to the main thread. CSContactInformationDialog shows any title and message and reports
 * nothing back.
 */
package com.welretia.sdk.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.ICSPhone;
import com.welretia.sdk.ICSPhoneUiListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.utils.operation.Utils;

/**
 * Supplies customer-service info. The text comes from CS_URL and is fetched once, when the
 * singleton is first created.
 */
public class WelretiaDefaultCSPhone implements ICSPhone {
	private static final String TAG = "WelretiaCSPhone";

	private ICSPhone icsPhonePlugin;
	private static WelretiaDefaultCSPhone instance;
	private static String csInfo;
	private static final String CS_URL = "https://server.vendor.example/info";

	private WelretiaDefaultCSPhone() {
		// csInfo is static, so this fixes the text for every later call. It stays null if the
		// fetch returns null or the text lacks "QQ".
		csInfo = getCSUrlInfo();
	}

	public static WelretiaDefaultCSPhone getInstance() {
		if(instance == null) {
			instance = new WelretiaDefaultCSPhone();
		}
		return instance;
	}
	
	/**
	 * Returns true for every name, null included.
	 */
	@Override
	public boolean isSupportMethod(String name) {
		return true;
	}

	private boolean isCSPhonePluginSupported() {
		// Looked up again on every call. Only whether the CSPhone plugin loads matters here.
		icsPhonePlugin = (ICSPhone) PluginFactory.getInstance().initPlugin(ICSPhone.PLUGIN_TYPE);
		if(icsPhonePlugin == null) {
			WelretiaSDK.getInstance().getLogUtil().invocation("CSPhonePlugin is not supported");
			return false;
		}
		return true;
	}

	private void showCSPhoneDialog(final ICSPhoneUiListener icsPhoneUiListener)
	{
		final Context context = WelretiaSDK.getInstance().getContext();

		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setTitle("CSContactInformation Test")
						.setMessage("You have integrated the Sdk correctly. The Share window will be shown in production environment.")
						.setPositiveButton("True", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// csInfo can be null here if the fetch failed or had no "QQ".
								icsPhoneUiListener.onSucceed(csInfo);
							}

						})
						.setNegativeButton("False", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								icsPhoneUiListener.onFailed();
							}

						})
						.create()
						.show();
			}
		});
	}

	@Override
	public void CSContactInformation(String isDebug,ICSPhoneUiListener icsPhoneUiListener) {

		if(isCSPhonePluginSupported()){
			// Only "1" and "0" produce a callback, and other values, null included, get none.
			switch(isDebug == null ? "" : isDebug)
			{
				case "1":
				{
					Log.d(TAG, "CSContactInformation: onSucceed.");
					icsPhoneUiListener.onSucceed(csInfo);

					break;
				}
				case "0":
				{
					Log.d(TAG, "CSContactInformation: onFailed.");
					icsPhoneUiListener.onFailed();

					break;
				}
			}
		}
		else {
			Log.d(TAG, "CSContactInformation: CSContactInformation Test.");
			// Without the plugin, isDebug is ignored and the tester's button choice picks the
			// callback.
			showCSPhoneDialog(icsPhoneUiListener);
		}
	}

	private String getCSUrlInfo(){
		String handleData = null;
		try {
			String urlData = Utils.getUrlData(CS_URL);

			if(urlData != null && urlData.contains("QQ")){
				// A limit of -1 keeps a trailing empty piece, so "abcQQ" gives "abc\nQQ" instead
				// of failing on index 1. "Call usQQ123" becomes "Call us\nQQ123", and "aQQbQQc"
				// becomes "a\nQQb", dropping everything after the second "QQ".
				handleData = urlData.split("QQ", -1)[0]+"\n"+"QQ"+urlData.split("QQ", -1)[1];
			}

		} catch (InterruptedException e) {
			// An interrupted fetch leaves handleData null, so the method returns null instead of
			// throwing.
			e.printStackTrace();
		}
		return handleData;
	}

	/**
	 * Adds no buttons and no listener, so the caller gets no callback.
	 */
	public void CSContactInformationDialog(String title,String message){
		final Context context = WelretiaSDK.getInstance().getContext();

		WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
						.setTitle(title)
						.setMessage(message)
						.setInverseBackgroundForced(true)
						.create()
						.show();
			}
		});
	}


}
