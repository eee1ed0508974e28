/*
 * Immutable pair of a numeric channel id and a string analytics key, built only through of;
 * neither value is checked, and equality is by identity since equals is not overridden.
 */
package com.welretia.sdk.constant;

/**
 * 渠道id与统计用的渠道标识
 */
public class ChannelConstantData {

	private final int channelId;
	private final String analyticKey;

	private ChannelConstantData(int channelId, String analyticKey) {
		this.channelId = channelId;
		this.analyticKey = analyticKey;
	}

	public static ChannelConstantData of(int channelId, String analyticKey) {
		return new ChannelConstantData(channelId, analyticKey);
	}

	public int getChannelId() {
		return channelId;
	}

	public String getAnalyticKey() {
		return analyticKey;
	}
}
