/*
 * Fetches the switch configuration on a background thread. It stores splashAdSwitch in the static
 * field and the interstitial value in ResultsBean, and getSplashAdSwitch only starts that fetch. A
 * blank reply changes nothing. A reply without splashAdSwitch keeps the current value, while a
 * missing interstitial sets it to an empty string.
 */
package com.welretia.sdk.utils.operation;

import com.welretia.sdk.WelretiaSDK;

import org.json.JSONObject;

/**
 * 在后台读取服务端的开关配置
 */
public class SwitchManager {

	/** 开屏广告开关，"1"时先进入渠道开屏 */
	public static String splashAdSwitch = "0";

	private static SwitchManager instance;

	private SwitchManager() {
	}

	public static SwitchManager getInstance() {
		if (instance == null) {
			instance = new SwitchManager();
		}
		return instance;
	}

	public void getSplashAdSwitch() {
		init();
	}

	public void init() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String body = Utils.getUrlData(Utils.SERVER_URL + "/switch");
					if (Utils.isNull(body)) {
						return;
					}
					JSONObject json = new JSONObject(body);
					splashAdSwitch = json.optString("splashAdSwitch", splashAdSwitch);
					ResultsBean.getInstance().getData().setInterstitial(json.optString("interstitial"));
				} catch (Exception e) {
					WelretiaSDK.getInstance().getLogUtil().exception("SwitchManager", e);
				}
			}
		}).start();
	}
}
