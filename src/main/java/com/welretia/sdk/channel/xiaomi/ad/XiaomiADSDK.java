/*
 * Lazily created singleton whose only state is a public, replaceable LogUtil tagged
 * Welretia-xiaomiAd.
 */
package com.welretia.sdk.channel.xiaomi.ad;

import com.welretia.sdk.log.LogUtil;

/**
 * 小米广告渠道的公共对象
 */
public class XiaomiADSDK {

	private static XiaomiADSDK instance;

	public LogUtil logUtil = LogUtil.of("xiaomiAd");

	private XiaomiADSDK() {
	}

	public static XiaomiADSDK getInstance() {
		if (instance == null) {
			instance = new XiaomiADSDK();
		}
		return instance;
	}
}
