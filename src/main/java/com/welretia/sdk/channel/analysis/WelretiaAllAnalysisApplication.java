/*
 * Hooks the analytics SDKs into the application start. onProxyCreate reads the ANALYSIS_DEBUG flag
 * and the stored privacy consent from "userStatus". It returns early unless one of them is true.
 * Otherwise it runs analysisInit and records isAnalysisInit, which lets SplashActivity skip its
 * consent dialog. analysisInit is static and is also reached by reflection from the splash dialog
 * and from the WelretiaAllAnalysis constructor. It picks the analytic key of the channel whose id
 * matches the current channel, falling back to the EMPTY entry's key. It then initializes
 * TalkingData and TuttiData with app ids from metadata and sets WelretiaAllAnalysis.isInit last.
 * The other callbacks only log.
 */
package com.welretia.sdk.channel.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IApplicationListener;
import com.welretia.sdk.constant.ChannelConstantEnum;
import com.welretia.tuttidata.api.TuttiData;
import com.tendcloud.tenddata.TalkingDataSDK;

public class WelretiaAllAnalysisApplication implements IApplicationListener {

    /**
     * Static, and rewritten from metadata on each onProxyCreate. It defaults to false when
     * ANALYSIS_DEBUG is absent.
     */
    public static boolean debug = false;

    private SharedPreferences userStatus;
    private Bundle metadata;

    @Override
    public void onProxyCreate() {
        WelretiaAllAnalysis.logUtil.invocation("onProxyCreate");
        userStatus = WelretiaSDK.getInstance().getApplication().getSharedPreferences("userStatus", Context.MODE_PRIVATE);
        try {
            metadata = WelretiaSDK.getInstance().getMetaData();
            debug = metadata.getBoolean("ANALYSIS_DEBUG", false);
            WelretiaAllAnalysis.logUtil.parameter("Debug: " + debug);

            int currChannel = WelretiaSDK.getInstance().getCurrChannel();
            // This key is resolved here only for logging. analysisInit repeats the same lookup for
            // its own use.
            String analyticKey = ChannelConstantEnum.EMPTY.getData().getAnalyticKey();
            for (ChannelConstantEnum constantEnum: ChannelConstantEnum.values()) {
                if (constantEnum.getData().getChannelId() == currChannel) {
                    analyticKey = constantEnum.getData().getAnalyticKey();
                    break;
                }
            }
            WelretiaAllAnalysis.logUtil.parameter(currChannel + "");
            WelretiaAllAnalysis.logUtil.parameter(analyticKey);

            /** 判断是否同意隐私协议 */
            if (!userStatus.getBoolean("isAgreePrivacyPolicy",false) && !debug) {
                // Example: on a first install with no consent stored and debug false, the method
                // returns here. isAnalysisInit is left unset, so SplashActivity shows its dialog.
                return;
            }
            WelretiaAllAnalysis.logUtil.invocation("isAgreePrivacyPolicy = true");

            /** 初始化统计sdk */
            analysisInit();
            // Written only after analysisInit returns. If init throws, the catch skips this write.
            SharedPreferences.Editor editor = userStatus.edit();
            editor.putBoolean("isAnalysisInit", true);
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
            WelretiaAllAnalysis.logUtil.progress("初始化sdk WelretiaAllAnalysisApplication出问题" + e.getMessage());
        }
    }

    /**
     * 独用于统计sdk初始化
     */
    public static void analysisInit() {
        WelretiaAllAnalysis.logUtil.progress("analysisInit 正式初始化");
        int currChannel = WelretiaSDK.getInstance().getCurrChannel();
        String analyticKey = ChannelConstantEnum.EMPTY.getData().getAnalyticKey();
        // The first enum entry whose channel id matches wins. An unmatched id, for example one not
        // in the enum, keeps the EMPTY entry's key.
        for (ChannelConstantEnum constantEnum: ChannelConstantEnum.values()) {
            if (constantEnum.getData().getChannelId() == currChannel) {
                analyticKey = constantEnum.getData().getAnalyticKey();
                break;
            }
        }

        /**
         * 初始化TalkingData
         */
        WelretiaAllAnalysis.logUtil.progress("初始化TalkingData");
        // getString returns null when TD_APPID is missing from metadata. The null is passed on to
        // TalkingDataSDK.init.
        String tdAppId = WelretiaSDK.getInstance().getMetaData().getString("TD_APPID");
        WelretiaAllAnalysis.logUtil.parameter(String.format("TalkingDataSDK.init(%s, %s, %s, %s)", WelretiaSDK.getInstance().getApplication(), tdAppId, analyticKey, ""));

        /**
         * @param context     Application
         * @param appKey      应用的TalkingData应用标识
         * @param channelName 渠道标识
         */
        TalkingDataSDK.init(WelretiaSDK.getInstance().getApplication(), tdAppId, analyticKey, "");


        /**
         * 初始化 Tutti
         * @param TuttiDataID Tutti数据分析id
         * @param appsercret  Tutti数据分析秘钥
         * @param channelId  分包参数
         */
        String tuttiAppId = WelretiaSDK.getInstance().getMetaData().getString("TUTTIDATA_APPID");
        String tuttiAppSecret = WelretiaSDK.getInstance().getMetaData().getString("TUTTIDATA_APPSECRET");
        WelretiaAllAnalysis.logUtil.progress("初始化TuttiData广告分析sdk");
        // The same analytic key is sent to TuttiData as its channel argument, so both SDKs see the
        // same channel.
        TuttiData.getInstance().init(WelretiaSDK.getInstance().getApplication(), tuttiAppId, tuttiAppSecret, analyticKey);

        // Set only after both inits return. analysisInit has no try, so an exception propagates to
        // its caller and leaves isInit false, and the next WelretiaAllAnalysis constructor tries
        // again.
        WelretiaAllAnalysis.isInit = true;
    }

    /**
     * This and the remaining callbacks only log their invocation.
     */
    @Override
    public void onProxyAttachBaseContext(Context base) {
        WelretiaAllAnalysis.logUtil.invocation("onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        WelretiaAllAnalysis.logUtil.invocation("onProxyConfigurationChanged");
    }

    @Override
    public void onTerminate() {
        WelretiaAllAnalysis.logUtil.invocation("onTerminate");
    }
}
