/*
 * Shared holder for server switch values other than the splash one. The single DataBean is never
 * replaced, so a held reference always sees later updates. interstitial starts empty.
 */
package com.welretia.sdk.utils.operation;

/**
 * 服务端开关数据(除开屏开关外)
 */
public class ResultsBean {

	private static ResultsBean instance;
	private final DataBean data = new DataBean();

	private ResultsBean() {
	}

	public static ResultsBean getInstance() {
		if (instance == null) {
			instance = new ResultsBean();
		}
		return instance;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private String interstitial = "";

		public String getInterstitial() {
			return interstitial;
		}

		public void setInterstitial(String interstitial) {
			this.interstitial = interstitial;
		}
	}
}
