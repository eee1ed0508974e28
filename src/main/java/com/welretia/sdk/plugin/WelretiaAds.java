/*
 * A singleton front for ad calls. init picks adPlugin: the Ads plugin wrapped by ProxyManager
 * after SwitchManager starts, else one more plugin attempt, else WelretiaDefaultAds. It also picks
 * extraAdsPlugin from the ExtraAds plugin or the same default. Before init both fields are null,
 * so the direct methods return silently. After init neither is null. interstitialAd and
 * rewardedVideoAd go through WelretiaSDK instead of the fields.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IExtraAds;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultAds;
import com.welretia.sdk.utils.operation.ProxyManager;
import com.welretia.sdk.utils.operation.ResultsBean;
import com.welretia.sdk.utils.operation.SwitchManager;
import com.welretia.sdk.utils.operation.Utils;

public class WelretiaAds {
	
	private static WelretiaAds instance;
	private IAds adPlugin;
	private IExtraAds extraAdsPlugin;
	
	private WelretiaAds() {}
	
	public static WelretiaAds getInstance() {
		if(instance == null) {
			instance = new WelretiaAds();
		}
		return instance;
	}

	public void init() {
		// initUncheck also writes adPlugin, but its return value replaces that: the proxy when
		// the Ads plugin loads, else null.
		adPlugin = initUncheck();
		initExtraAds();
		// On null, the Ads plugin is tried once more before falling back to the built-in test ads.
		if(adPlugin == null) {
			// 加载默认插件，如果没有接入广告提供默认广告实现
			adPlugin = (IAds) PluginFactory.getInstance().initPlugin(IAds.PLUGIN_TYPE);
			if(adPlugin == null) {
				WelretiaSDK.getInstance().getLogUtil().progress("加载默认插件: " + WelretiaDefaultAds.class.getSimpleName());
				adPlugin = new WelretiaDefaultAds();
			}
		}
	}
	
	/**
	 * Called alone, this leaves adPlugin holding the raw plugin or the default, never the proxy;
	 * only init stores the proxy.
	 */
	public IAds initUncheck() {
		adPlugin = (IAds) PluginFactory.getInstance().initPlugin(IAds.PLUGIN_TYPE);
		if(adPlugin != null) {
			SwitchManager.getInstance().init();
			return (IAds) new ProxyManager(adPlugin).init();
		}else {
			WelretiaSDK.getInstance().getLogUtil().progress("加载默认广告插件: " + WelretiaDefaultAds.class.getSimpleName());
			adPlugin = new WelretiaDefaultAds();
		}
		return null;
	}

	private void initExtraAds() {
		try{
			extraAdsPlugin = (IExtraAds) PluginFactory.getInstance().initPlugin(IExtraAds.PLUGIN_TYPE);
		} catch (Exception e) {
			WelretiaSDK.getInstance().getLogUtil().error(e.toString());
		}

		if (extraAdsPlugin == null) {
			WelretiaSDK.getInstance().getLogUtil().progress("加载默认广告插件: WelretiaDefaultExtraAds");
			extraAdsPlugin = new WelretiaDefaultAds();
		}
	}

	public void bannerAd() {
		if(adPlugin == null) {
			return;
		}
		adPlugin.bannerAd();
	}
	
	public void interstitialAd() {
		// This goes through WelretiaSDK, while interstitialAds calls the plugin directly.
		WelretiaSDK.getInstance().interstitialAd();
	}

	public void interstitialAds() {
		if(adPlugin == null) {
			return;
		}
		adPlugin.interstitialAd();
	}
	
	public void rewardedVideoAd(IAdsListener listener) {
		WelretiaSDK.getInstance().rewardedVideoAd(listener);
	}

	/**
	 * Goes straight to the plugin, skipping the WelretiaSDK route that rewardedVideoAd takes.
	 */
	public void rewardedVideoAds(IAdsListener listener) {
		if(adPlugin == null) {
			return;
		}
		
		// A null listener is logged and nothing reaches the plugin.
		if (listener == null) {
			WelretiaSDK.getInstance().getLogUtil().error("rewaredVideoAd with null listener");
		} else {
			adPlugin.rewardedVideoAd(listener);
		}

	}

	public void iconAds() {
		if(extraAdsPlugin == null) {
			return;
		}
		extraAdsPlugin.extraAdsOne();
	}

	public void nonCoveredInterstitialAds(float x, float y) {
		if(extraAdsPlugin == null) {
			return;
		}

		// The extra ad is shown only when Utils.isNull is true for the interstitial value from
		// ResultsBean.
		if(Utils.isNull(ResultsBean.getInstance().getData().getInterstitial()))
		{
			extraAdsPlugin.extraAdsTwo(x, y);
		}
	}

	public void touchByMistakeInterstitialAds() {
		if(extraAdsPlugin == null) {
			return;
		}

		// Uses the same interstitial check as nonCoveredInterstitialAds.
		if(Utils.isNull(ResultsBean.getInstance().getData().getInterstitial()))
		{
			extraAdsPlugin.extraAdsThree();
		}
	}

	public void extraAdsFour(String type) {
		if(extraAdsPlugin == null) {
			return;
		}
		extraAdsPlugin.extraAdsFour(type);
	}

	public void extraAdsFive(String type) {
		if(extraAdsPlugin == null) {
			return;
		}
		extraAdsPlugin.extraAdsFive(type);
	}

	public void destroyAds(int type){
		if(extraAdsPlugin == null) {
			return;
		}
		extraAdsPlugin.extraDestroyAds(type);
	}

}
