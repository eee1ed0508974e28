/*
 * Fetches the ad-fill setting from the server on a background thread and keeps its firstOpen value
 * for getFirstOpen. firstOpen is volatile, so readers on other threads see the update. It stays 0
 * until a fetch succeeds.
 */
package com.welretia.sdk.utils.operation;

import com.welretia.sdk.WelretiaSDK;

import org.json.JSONObject;

/**
 * 在后台读取服务端的广告填充配置
 */
public class AdsFilling {

	private static AdsFilling instance;
	private volatile int firstOpen = 0;

	private AdsFilling() {
	}

	public static AdsFilling getInstance() {
		if (instance == null) {
			instance = new AdsFilling();
		}
		return instance;
	}

	public int getFirstOpen() {
		return firstOpen;
	}

	public void getAdsFillingData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String body = Utils.getUrlData(Utils.SERVER_URL + "/adsfilling");
					if (!Utils.isNull(body)) {
						// A reply without firstOpen keeps the current value. A blank reply or bad
						// JSON changes nothing.
						firstOpen = new JSONObject(body).optInt("firstOpen", firstOpen);
					}
				} catch (Exception e) {
					WelretiaSDK.getInstance().getLogUtil().exception("AdsFilling", e);
				}
			}
		}).start();
	}
}
