/*
 * Forwards the game's analytics calls to TalkingData and TuttiData. Constructing an instance runs
 * the shared static init when isInit is still false, keeps a metadata snapshot and hooks pause and
 * resume into TuttiData. login reports to both SDKs after a three-second delay. chargeSuccess
 * reports the payment to both, and event with a map sends the custom event to both. The
 * single-argument event and the level and exit calls go only to TuttiData, as prefixed names
 * tagged with the TD_CHANNEL_ID metadata value. The remaining methods only log or do nothing.
 */
package com.welretia.sdk.channel.analysis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.welretia.sdk.ActivityCallbackAdapter;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAnalytics;
import com.welretia.sdk.log.LogUtil;
import com.welretia.tuttidata.api.TuttiData;
import com.welretia.tuttidata.constant.AccountType;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataProfileType;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;

public class WelretiaAllAnalysis implements IAnalytics {

    /**
     * Shared with WelretiaAllAnalysisApplication, so both classes log under the same "allAnalysis"
     * tag.
     */
    public static final LogUtil logUtil = LogUtil.of("allAnalysis");

    private Activity activity;
    private Bundle metadata;

    /**
     * isSupportMethod matches against this list exactly and case-sensitively. For example,
     * "startLevel" returns false even though startLevel sends an event.
     */
    private static final String[] supportedMethods = new String[]{"login", "chargeRequest", "chargeSuccess", "event"};

    /**
     * Static and shared by all instances. Set to true only at the end of
     * WelretiaAllAnalysisApplication.analysisInit.
     */
    public static boolean isInit = false;

    /**
     * Scans the array linearly. A null methodName returns false, because method.equals(null) is
     * false.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        for (String method : supportedMethods) {
            if (method.equals(methodName)) {
                return true;
            }
        }

        return false;
    }

    public WelretiaAllAnalysis(Activity context) {
        logUtil.progress("isInit = " + isInit);
        // Initializes TalkingData and TuttiData here when no earlier analysisInit call has
        // completed, so reports from this instance have initialized SDKs.
        if (!isInit) {
            WelretiaAllAnalysisApplication.analysisInit();
        }

        this.activity = context;
        // This snapshot is used only by chargeSuccess. The channel-tagged events re-read the
        // metadata on each call through getMetaStr.
        this.metadata = WelretiaSDK.getInstance().getMetaData();
        hookLifecycle();
        logUtil.progress("初始化 All 统计插件， 包含TalkingData， TuttiData， 友盟");

    }

    @Override
    public void login(String newServer, final String userId) {
        logUtil.invocation("login " + newServer + ", " + userId);
        try {

            // runOnUiThread makes the new Handler bind to the main looper. The reports run about
            // 3000 ms later, and exceptions thrown then are not caught by this try. newServer is
            // only logged.
            activity.runOnUiThread(() -> new Handler().postDelayed(() -> {
                /** talkingdata 登录 */
                TalkingDataProfile profile = TalkingDataProfile.createProfile();
                profile.setName(userId);
                profile.setType(TalkingDataProfileType.REGISTERED);
                // TalkingData receives the fixed account id "user01", with the game's userId
                // carried as the profile name.
                TalkingDataSDK.onLogin("user01", profile);

                /** TuttiData 登录 */
                TuttiData.getInstance().login(userId, AccountType.REGISTERED.name());
            }, 3000L));

        } catch (Exception e) {
            e.printStackTrace();
            logUtil.progress("login出问题" + e.getMessage());
        }
    }

    @Override
    public void login(final String userId) {
        logUtil.invocation("login " + userId);

        // Delegates with "default_provider", which the two-argument login only logs.
        login("default_provider", userId);
    }

    @Override
    public void logout() {
        // Only logs. Neither SDK is told about the logout.
        logUtil.invocation("logout");
    }

    @Override
    public void levelup(int newLevel) {
    }

    @Override
    public void bonus(String channelId, int itemId, double itemNumber, int coin) {
    }

    @Override
    public void buy(final String itemId, int itemCount, final double itemValue) {
    }

    @Override
    public void use(String itemId, int itemCount, double itemValue) {
    }

    @Override
    public void pay(double cost, int count) {
    }

    @Override
    public void chargeRequest(String orderId, String productTitle, double cost) {

        // Only logs. Nothing is sent to either SDK until chargeSuccess.
        logUtil.invocation("chargeRequest cpOrderId: " + orderId + ", productId: " + productTitle + ", cost " + cost);

    }

    @Override
    public void chargeSuccess(String cpOrderId, String productTitle, double cost) {
        logUtil.invocation("chargeSuccess cpOrderId: " + cpOrderId + ", productId: " + productTitle + ", cost " + cost);

        // TalkingData gets the fixed user id "user001" and the cost truncated to int, so 6.99
        // becomes 6 and 0.5 becomes 0. TuttiData gets the full double. If the TalkingData call
        // throws, TuttiData is not called.
        try {

            /**
             * TalkingData上传充值
             * @param userId 用户id
             * @param orderId 订单id
             * @param currencyAmount 充值金额
             * @param currencyType 货币类型
             * @param paymentType 支付类型
             * @param mapitem 商品属性
             * @param purchaseAmount 购买量
             */
            TalkingDataSDK.onPay("user001", cpOrderId, (int)cost, "CNY", "", productTitle, 1);

            /**
             *  Tutti 上传充值数据
             */
            TuttiData.getInstance().pay(cpOrderId, productTitle, this.metadata.getString("TUTTIDATA_PAY_CHANNEL"), cost);

        } catch (Exception e) {
            e.printStackTrace();
            logUtil.progress("chargeSuccess出问题" + e.getMessage());
        }
    }

    @Override
    public void event(String eventId) {
        logUtil.invocation("event: " + eventId);
        // Builds a one-entry map whose value is the TD_CHANNEL_ID metadata string, or null when
        // that key is absent.
        Map<String, String> formDataTypeMap = new HashMap<>();
        formDataTypeMap.put("广告渠道", getMetaStr("TD_CHANNEL_ID"));
        // Goes only to TuttiData, under a prefixed name: event("open") is sent as "event:open".
        // There is no try here, so an SDK exception reaches the caller.
        TuttiData.getInstance().event("event:" + eventId, formDataTypeMap);
    }

    @Override
    public void event(String eventId, Map<String, Object> map) {

        logUtil.invocation("event eventId: " + eventId + ", map: " + map);

        try {
            // With a map, TalkingData gets the event id unprefixed and the map as is. TuttiData
            // gets a string-valued copy, and no channel entry is added.
            if (map == null || map.isEmpty()) {
                /**
                 *  TalkingData 上传事件
                 * @param activity Activity
                 * @param eventid 事件id
                 */
                TalkingDataSDK.onEvent(activity, eventId, 0.0, null);

                /**
                 *  tutti 自定义事件
                 * @param TuttiDataID 事件id
                 * @param properties 事件参数
                 */
                TuttiData.getInstance().event(eventId, null);
            } else {
                /**
                 *  TalkingData 上传事件
                 * @param activity Activity
                 * @param eventid 事件id
                 * @param params 事件参数 Map<String, Object>
                 */
                TalkingDataSDK.onEvent(activity, eventId, 0.0, map);

                /**
                 *  tutti 自定义事件
                 * @param TuttiDataID 事件id
                 * @param properties 事件参数 Map<String, String>
                 */
                Map<String, String> formDataTypeMap = toFormDataTypeMap(map);
                TuttiData.getInstance().event(eventId, formDataTypeMap);
            }

        } catch (Exception e) {
            e.printStackTrace();
            logUtil.progress("event 自定义事件出问题" + e.getMessage());
        }
    }

    /**
     * 不同统计渠道的Map类型需要转换
     *
     * @param map
     * @return
     */
    private Map<String, String> toFormDataTypeMap(Map<String, Object> map) {
        Map<String, String> formDataTypeMap = new HashMap<>();
        for (String key : map.keySet()) {
            // Each value is converted with toString(): {"level": 3, "vip": true} becomes {"level":
            // "3", "vip": "true"}. A null value throws here, after TalkingData has already
            // reported the event; event's catch then skips TuttiData.
            formDataTypeMap.put(key, map.get(key).toString());
        }
        return formDataTypeMap;
    }

    private void hookLifecycle() {
        logUtil.progress("hookLifecycle 生命周期");
        try {
            // Each construction registers a new adapter, which forwards only onPause and onResume
            // to TuttiData.
            WelretiaSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onPause() {
                    logUtil.invocation("TuttiData.onPause");
                    TuttiData.getInstance().onPause();
                }

                @Override
                public void onResume() {
                    logUtil.invocation("TuttiData.onResume");
                    TuttiData.getInstance().onResume();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            logUtil.progress("hookLifecycle出问题" + e.getMessage());
        }
    }


    @Override
    public void startTask(String taskId, String taskName) {

    }

    @Override
    public void failTask(String taskId) {

    }

    @Override
    public void finishTask(String taskId) {

    }

    /**
     * Uses the same pattern as event(String), with prefix "startLevel:". startLevel("3-1") is sent
     * to TuttiData as "startLevel:3-1".
     */
    @Override
    public void startLevel(String levelId) {
        logUtil.invocation("startLevel: " + levelId);
        Map<String, String> formDataTypeMap = new HashMap<>();
        formDataTypeMap.put("广告渠道", getMetaStr("TD_CHANNEL_ID"));
        TuttiData.getInstance().event("startLevel:" + levelId, formDataTypeMap);
    }

    @Override
    public void failLevel(String levelId) {
        // Sent to TuttiData as "failLevel:" plus the level id.
        logUtil.invocation("failLevel: " + levelId);
        Map<String, String> formDataTypeMap = new HashMap<>();
        formDataTypeMap.put("广告渠道", getMetaStr("TD_CHANNEL_ID"));
        TuttiData.getInstance().event("failLevel:" + levelId, formDataTypeMap);
    }

    @Override
    public void finishLevel(String levelId) {
        // Sent to TuttiData as "finishLevel:" plus the level id.
        logUtil.invocation("finishLevel: " + levelId);
        Map<String, String> formDataTypeMap = new HashMap<>();
        formDataTypeMap.put("广告渠道", getMetaStr("TD_CHANNEL_ID"));
        TuttiData.getInstance().event("finishLevel:" + levelId, formDataTypeMap);
    }

    @Override
    public void exitGame(String key) {
        // Sent to TuttiData as "exitGame:" plus the key.
        logUtil.invocation("exitGame: " + key);
        Map<String, String> formDataTypeMap = new HashMap<>();
        formDataTypeMap.put("广告渠道", getMetaStr("TD_CHANNEL_ID"));
        TuttiData.getInstance().event("exitGame:" + key, formDataTypeMap);
    }

    /**
     * 获取Metadata参数
     *
     * @param key
     * @return
     */
    private String getMetaStr(String key) {
        // Reads the current SDK metadata on every call. Bundle.getString returns null for an
        // absent key.
        return WelretiaSDK.getInstance().getMetaData().getString(key);
    }


}
