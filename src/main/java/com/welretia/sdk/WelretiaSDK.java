/*
 * A process-wide singleton that sits between the game and a set of plugin singletons
 * (WelretiaUser, WelretiaPay, WelretiaDeliver, WelretiaAds and others), forwarding each public
 * call to the matching plugin and reposting many plugin results to the main thread. Start-up
 * follows a fixed order: onAppAttachBaseContext loads the SDK params and meta data and builds the
 * proxy application listeners, and onAppCreate then notifies them. After that, init shows a
 * consent dialog, requests permissions and runs initAll once to start the plugins. Channel code
 * reports back through onChannelInitialized, onChannelLogin, onPaid and the other callbacks, which
 * trigger login and reach the game's listeners. Configuration getters read developInfo on every
 * call, so they only return packaged values once onAppAttachBaseContext has run. Activity
 * lifecycle events are fanned out to every registered IActivityCallback in registration order.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welretia.sdk.constant.ChannelConstantEnum;
import com.welretia.sdk.impl.WelretiaDefaultCSPhone;
import com.welretia.sdk.log.LogUtil;
import com.welretia.sdk.plugin.WelretiaAds;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.welretia.sdk.plugin.WelretiaDeliver;
import com.welretia.sdk.plugin.WelretiaExtraFloatBall;
import com.welretia.sdk.plugin.WelretiaFloatBall;
import com.welretia.sdk.plugin.WelretiaNotification;
import com.welretia.sdk.plugin.WelretiaOtherAds;
import com.welretia.sdk.plugin.WelretiaPay;
import com.welretia.sdk.plugin.WelretiaShare;
import com.welretia.sdk.plugin.WelretiaUser;
import com.welretia.sdk.server.WelretiaCommunication;
import com.welretia.sdk.server.WelretiaUtil;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.json.NewOrderData;
import com.welretia.sdk.utils.GUtils;
import com.welretia.sdk.utils.PermissionUtil;
import com.welretia.sdk.utils.PermissionsCheck;
import com.welretia.sdk.utils.dialog.PrivacyCheck;
import com.welretia.sdk.utils.dialog.ProtocalDialogCallback;
import com.welretia.sdk.utils.newDialog.AgreementDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class WelretiaSDK {
    /**
     * Meta-data key whose value is a comma-separated list of class names; each name becomes an
     * IApplicationListener in onAppAttachBaseContext.
     */
    private static final String APP_PROXY_NAME = "AT_APPLICATION_PROXY_NAME";
    /**
     * Meta-data key naming a single extra application class, which is added after all proxy
     * listeners.
     */
    private static final String APP_GAME_NAME = "AT_Game_Application";

    /**
     * Prefix handed to SDKTools.getLogicChannel when getLogicChannel resolves the channel code.
     */
    private static final String LOGIC_CHANNEL_PREFIX = "atchannel_";
    // 默认替换包名
    private static final String DEFAULT_PKG_NAME = "com.welretia.sdk";

    /**
     * Created lazily by the first getInstance call and then reused for the life of the process.
     */
    private static WelretiaSDK instance;
    /**
     * Set only by init, and only when init runs in the app's main process.
     */
    private String clientId;
    /**
     * Loaded by onAppAttachBaseContext; until then it is null, and every getter below falls back
     * to its default value.
     */
    private SDKParams developInfo;
    /**
     * Written on the main thread by the listener wrapper built in init, and replayed by
     * switchActivity; it stays null until the first login result arrives.
     */
    public UserInfo cachedUserInfo;
    private Bundle metaData;
    /**
     * Holds the wrapper created in init, not the caller's listener, so channel results go through
     * the main-thread repost and the caching of cachedUserInfo.
     */
    private IInitListener initListener;
    /**
     * Used only by the onPaid and onPayFailed channel callbacks; the pay methods pass their own
     * per-call listener to WelretiaPay instead.
     */
    private IPayListener payListener;
    private IQueryListener queryListener;
    /**
     * Cache for getLogicChannel; any value of 0 or below means the channel is not resolved yet.
     */
    private int channel;
    /**
     * The current Activity, replaced by init and by switchActivity when a different Activity is
     * passed.
     */
    private Activity context;
    public static final String TAG = "WelretiaSDK";
    // 是否加载广告
    private boolean adsEnabled = true;
    /**
     * Becomes true in onChannelInitialized; login() does nothing until then.
     */
    private boolean isInit = false;
    /**
     * Counts entries into initAll; only the first call, when it moves from 0 to 1, starts the
     * plugins.
     */
    private int initYet = 0;
    private LogUtil logUtil = LogUtil.core();
    //主线程handler
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    //Activity的回调监听集
    private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);
    //Application的回调监听集
    private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>(2);
    protected Application application;
    /**
     * Selects the ad backend: 1 and 2 go to WelretiaOtherAds, and every other value, including the
     * default 0, goes to WelretiaAds.
     */
    public int TypeMode;

    public String getClientId() {
        return clientId;
    }

    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }

    public void setQueryListener(IQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    private WelretiaSDK() {
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public LogUtil getLogUtil() {
        return logUtil;
    }

    /**
     * Takes the client ID from getAppID, which returns "YOUR_APP_ID" when developInfo is missing
     * or lacks AT_APPID, so onAppAttachBaseContext should have run before this call.
     */
    public void init(final Activity context, final IInitListener initListener) {
        init(context, getAppID(), initListener);
    }

    public void init(final Activity context, String clientId, final IInitListener initListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".init()");
        // In any process whose name differs from the package name, such as a ":remote" service
        // process, nothing is stored, no dialog is shown and the listener is never called.
        final String curProcessName = GUtils.getProcessName(context);
        if (curProcessName.equals(context.getPackageName())) {
            this.context = context;
            this.clientId = clientId;
            // Wrapper that reposts both results to the main thread; on success it stores
            // cachedUserInfo first, so switchActivity can replay it later.
            this.initListener = new IInitListener() {
                @Override
                public void onInitialized(final UserInfo userInfo) {
                    getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            cachedUserInfo = userInfo;
                            initListener.onInitialized(userInfo);
                        }
                    });
                }
                @Override
                public void onInitializeFailed(final String message) {
                    getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            initListener.onInitializeFailed(message);
                        }
                    });
                }

            };
            // The dialog is built on the UI thread because init may be called from another thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final AgreementDialog agreementDialog = new AgreementDialog(context);
                    agreementDialog.setAgreeDialogLister(new AgreementDialog.AgreeDialogLister() {
                        @Override
                        public void agree() {
                            agreementDialog.dismiss();
                            logUtil.progress("隐私声明回调正常");
                            // Both the granted and the denied outcome call initAll, so a refused
                            // permission never stops start-up.
                            PermissionUtil.withPermission(context, context.getPackageName(), PermissionsCheck.getPermissions(context), new PermissionUtil.PermissionRequestCallback() {
                                @Override
                                public void granted() {
                                    initAll();
                                }

                                @Override
                                public void denied() {
                                    initAll();
                                }
                            });
                        }

                        @Override
                        public void unAgree() {
                            // Declining the agreement finishes the Activity and then ends the
                            // whole process with System.exit(0); no init callback is sent.
                            agreementDialog.dismiss();
                            context.finish();
                            System.exit(0);
                        }
                    });
                    agreementDialog.show();
                }
            });
        }
    }

    private void initAll() {
        // initAll can be reached more than once, through repeated init calls or permission
        // results; this counter lets only the first call post the start-up runnable.
        if (initYet == 0) {
            initYet++;
            // Only logs the flag; the value that matters is read again inside the posted runnable,
            // so a setAdsEnabled call made before it runs still takes effect.
            logUtil.e("adsEnabled:" + isAdsEnabled());
            getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    logUtil.progress("Version => v4.2.2b20230815");
                    logUtil.progress("开始初始化所有插件");
                    // Plugins start in this fixed order, and one try block covers them all, so an
                    // exception stops the rest; for example, if WelretiaPay.init throws,
                    // WelretiaDeliver through WelretiaAds are not started.
                    try {
                        WelretiaAnalytics.getInstance().init();
                        WelretiaExtraFloatBall.getInstance().init();
                        WelretiaUser.getInstance().init();
                        WelretiaPay.getInstance().init();
                        WelretiaDeliver.getInstance().init();
                        WelretiaOtherAds.getInstance().Init();
                        WelretiaNotification.getInstance().init();
                        WelretiaShare.getInstance().init();
                        WelretiaFloatBall.getInstance().init();
                        if (isAdsEnabled()) WelretiaAds.getInstance().init();
                    } catch (Exception e) {
                        logUtil.exception("init() 出现异常", e);
                    }
                }
            });
        }
    }

    /**
     * Activity切换通知
     *
     * @param context Activity对象
     */
    public void switchActivity(final Activity context, final IInitListener initListener) {
        // Compares references: passing the Activity already stored only replays cachedUserInfo and
        // re-initialises nothing.
        if (context == this.context) {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".switchActivity() cancel");
            getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    initListener.onInitialized(cachedUserInfo);
                }
            });

        } else {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".switchActivity()");
            this.context = context;

            logUtil.progress("Version => v4.2.2b20230815");
            logUtil.progress("切换Activity");
            // Runs on the calling thread and restarts only analytics, pay, deliver and the
            // other-ads plugin; the user, share, notification, float-ball and ads plugins keep
            // their earlier state.
            try {
                WelretiaAnalytics.getInstance().init();
                WelretiaPay.getInstance().init();
                WelretiaDeliver.getInstance().init();
                WelretiaOtherAds.getInstance().Init();

                // cachedUserInfo may still be null here if no login result has arrived yet, and
                // the listener receives that null.
                getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        initListener.onInitialized(cachedUserInfo);
                    }
                });
            } catch (Exception e) {
                logUtil.exception("switchActivity() 出现异常", e);
            }
        }
    }

    public void setActivityCallback(IActivityCallback callback) {
        // ArrayList.contains accepts null, so this check order is fine; null and repeated
        // callbacks are dropped, and dispatch follows registration order.
        if (!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
        }
    }

    public void pay(final PayParams data, final IPayListener payListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".pay(PayParams, IPayListener)");
        // When AT_PAY2ADS is true, success is reported at once, on the calling thread, with a
        // result built from the request; WelretiaPay is not contacted.
        if (getPay2Ads()) {
            payListener.onPaid(
                    new PayResult(data.getProductId(), data.getCpOrderId(),
                            data.getProductName(), data.getExtension()));
        } else {
            // Each plugin result is reposted to the main thread, so the caller's listener never
            // runs on the plugin's callback thread.
            WelretiaPay.getInstance().pay(data, new IPayListener() {
                @Override
                public void onPaid(final PayResult payResult) {
                    getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            payListener.onPaid(payResult);
                        }
                    });
                }

                @Override
                public void onPayFailed(final String message) {
                    getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            payListener.onPayFailed(message);
                        }
                    });
                }
            });
        }
    }

    /**
     * Records an order on the server without a real payment, and reports it as paid when the
     * server accepts it.
     */
    private void simulateNewOrder(final PayParams payParams, final IPayListener payListener) {
        // Overwrites the extension on the caller's PayParams object, so the success result carries
        // "paid order" and not the original value.
        payParams.setExtension("paid order");
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".newOrder()");
        // Unlike newOrder, this passes 0 as the channel argument instead of getCurrChannel().
        WelretiaCommunication.getInstance().newOrder(payParams,
                clientId,
                WelretiaUtil.generateOrderId(),
                0,
                GUtils.getDeviceID(context),
                new INewOrderListener() {
                    @Override
                    public void onFailure(String message) {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's failure message is dropped; the listener always
                                // receives the fixed text "simulate false".
                                payListener.onPayFailed("simulate false");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(NewOrderData newOrderData) {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                payListener.onPaid(new PayResult(payParams.getProductId(), payParams.getCpOrderId(), payParams.getProductName(), payParams.getExtension()));
                            }
                        });
                    }
                });
    }

    public void pay(final String productId, final String userId, final IPayListener payListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".pay(String, String, IPayListener)");

        // Builds PayParams from fixed placeholder text plus the given product and user IDs and a
        // freshly generated order ID, then goes through simulateNewOrder.
        if (getPay2Ads()) {
            simulateNewOrder(new PayParams(productId,
                            "ProductName here",
                            "Description here"
                            , "1",
                            userId,
                            WelretiaUtil.generateOrderId(),
                            ""),

                    payListener);
        } else {
            WelretiaPay.getInstance().pay(productId, userId, new IPayListener() {
                @Override
                public void onPaid(final PayResult payResult) {
                    getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            payListener.onPaid(payResult);
                        }
                    });
                }

                @Override
                public void onPayFailed(final String message) {
                    getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            payListener.onPayFailed(message);
                        }
                    });
                }
            });
        }
    }

    /**
     * 判断用户功能是否支持
     *
     * @param method 方法名
     * @return 是否支持
     */
    public boolean isSupport(String method) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".isSupport(" + method + ")");
        return WelretiaUser.getInstance().isSupport(method);
    }

    /**
     * 扩展方法
     */
    public void extMethod() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".extMethod()");

        WelretiaUser.getInstance().extMethodOne();
    }

    /**
     * 扩展方法
     */
    public void extMethodTwo() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".extMethodTwo()");

        WelretiaUser.getInstance().extMethodTwo();
    }

    /**
     * 扩展方法
     */
    public void extMethodThree() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".extMethodThree()");

        WelretiaUser.getInstance().extMethodThree();
    }

    /**
     * 扩展方法
     */
    public void extMethodFour() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".extMethodFour()");

        WelretiaUser.getInstance().extMethodFour();
    }

    /**
     * 扩展方法
     */
    public void extMethodFive() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".extMethodFive()");

        WelretiaUser.getInstance().extMethodFive();
    }

    /**
     * 显示登录界面
     */
    public void login() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".login()");
        // Before onChannelInitialized has set isInit, this call is silently ignored and not
        // queued.
        if (isInit) {
            WelretiaUser.getInstance().login();
        }
    }

    /**
     * 退出界面
     */
    public void exit() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".exit()");
        WelretiaUser.getInstance().exit();
    }

    /**
     * 消耗型商品的消耗确认接口
     *
     * @param productId 商品ID
     * @param cpOrderId cp订单号
     * @param listener  消耗确认结果的监听器
     */
    public void consumePurchase(String productId, String cpOrderId, final IConsumeListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".consume(productId)");

        consumePurchase(productId, "", cpOrderId, listener);
    }

    /**
     * @param productId 商品ID
     * @param extension 扩展参数
     * @param cpOrderId cp订单号
     * @param listener  消耗确认结果的监听器
     */
    public void consumePurchase(String productId, String extension, String cpOrderId, final IConsumeListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".consume(productId, extension)");

        // The cpOrderId is passed after the extension, and the one-argument overload sends an
        // empty extension; both results are reposted to the main thread.
        WelretiaDeliver.getInstance().consumePurchase(productId, extension, cpOrderId, new IConsumeListener() {
            @Override
            public void onFailure(final String message) {
                getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(message);
                    }
                });
            }

            @Override
            public void onSuccess() {
                getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 向服务端查询库存
     *
     * @param userId     用户ID
     * @param productIds 所有的商品ID，包含非消耗型商品，消耗型商品
     * @param listener   查询结果的监听器
     */
    public void queryInventory(String userId, List<String> productIds, final IQueryListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".queryInventory()");

        // productIds is passed through as is; the success and failure results are reposted to the
        // main thread.
        WelretiaDeliver.getInstance().queryInventory(userId, productIds,
                new IQueryListener() {
                    @Override
                    public void onFailure(final String message) {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(message);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final Inventory inventory) {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(inventory);
                            }
                        });
                    }
                });
    }

    /**
     * 显式调用SDK接口，取得orderId以作它用
     *
     * @param listener 结果回调
     */
    public void newOrder(PayParams payParams, final INewOrderListener listener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".newOrder()");
        // Each call generates a new order ID and takes the channel from getCurrChannel and the
        // device ID from the Activity stored by init or switchActivity.
        WelretiaCommunication.getInstance().newOrder(payParams,
                clientId,
                WelretiaUtil.generateOrderId(),
                WelretiaSDK.getInstance().getCurrChannel(),
                GUtils.getDeviceID(context),
                new INewOrderListener() {
                    @Override
                    public void onFailure(final String message) {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(message);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final NewOrderData newOrderData) {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(newOrderData);
                            }
                        });
                    }
                });
    }

    /**
     * 只请求并直接显示横幅广告(banner)
     */
    public void bannerAd() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".bannerAd()");
        WelretiaAds.getInstance().bannerAd();
    }

    /**
     * 请求并播放插屏广告
     */
    public void interstitialAd() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".interstitialAd()");
        // TypeMode 1 and 2 route to WelretiaOtherAds, and its success and failure results are
        // discarded. Every other value uses WelretiaAds.
        switch (TypeMode) {
            case 1:
            case 2:
                WelretiaOtherAds.getInstance().Eidos2(new OnTuInitListener() {
                    public void onSucceed() {
                    }

                    public void onFailed(String paramString) {
                    }
                });
                break;
            default:
                WelretiaAds.getInstance().interstitialAds();
                break;
        }
    }

    /**
     * 请求激励视频广告
     *
     * @param adsListener 视频广告播放状态回调
     */
    public void rewardedVideoAd(final IAdsListener adsListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".rewardedVideoAd()");
        switch (TypeMode) {
            case 1:
            case 2:
                // For TypeMode 1 and 2, adsListener is handed over as is and not reposted to the
                // main thread. Its callback thread is whatever WelretiaOtherAds uses.
                WelretiaOtherAds.getInstance().Eidos3(new OnTuInitListener() {
                    public void onSucceed() {
                    }

                    public void onFailed(String paramString) {
                    }
                }, adsListener);
                break;
            default:
                WelretiaAds.getInstance().rewardedVideoAds(new IAdsListener() {
                    @Override
                    public void onAdsLoaded() {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                adsListener.onAdsLoaded();
                            }
                        });
                    }

                    @Override
                    public void onAdsComplete() {
                        getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                adsListener.onAdsComplete();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 请求显示图标广告
     */
    public void iconAd() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".iconAd()");
        WelretiaAds.getInstance().iconAds();
    }

    /**
     * 请求原生插屏广告（原生插屏(nativeIterstitial)）
     *
     * @param width  宽度
     * @param height 高度
     */
    public void nonCoveredInterstitialAds(float width, float height) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".nonCoveredInterstitialAds()");
        WelretiaAds.getInstance().nonCoveredInterstitialAds(width, height);
    }

    /**
     * 拦截玩家通路时播放误触式插屏广告
     */
    public void touchByMistakeInterstitialAds() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".touchByMistakeInterstitialAds()");
        WelretiaAds.getInstance().touchByMistakeInterstitialAds();
    }

    /**
     * 关闭指定类型的广告
     *
     * @param adType 广告类型
     */
    public void destroyAds(int adType) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".destroyAds()");
        WelretiaAds.getInstance().destroyAds(adType);
    }

    /**
     * 玩家点击more_game
     */
    public void moreGame() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".moreGame()");
        WelretiaNotification.getInstance().showMoregame();
    }

    /**
     * 分享 注册QQ WX 账号
     */
    public void ShareRegToQQ_WX() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".ShareRegToQQ_WX()");

        // Missing keys are only logged; the share call below still runs, with null IDs when
        // developInfo is absent.
        if (developInfo == null || !developInfo.contains("QQ_APP_ID")) {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".QQ_APP_ID() 未打包，默认为空");
        }

        if (developInfo == null || !developInfo.contains("WX_APP_ID")) {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".WX_APP_ID() 未打包，默认为空");
        }

        // When developInfo exists but lacks a key, the value comes from SDKParams.getString for
        // that key.
        String qqAppId = developInfo == null ? null : developInfo.getString("QQ_APP_ID");
        String wxAppId = developInfo == null ? null : developInfo.getString("WX_APP_ID");
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + " : QQ_APP_ID = " + qqAppId + " ,WX_APP_ID = " + wxAppId);

        WelretiaShare.getInstance().ShareRegToQQ_WX(qqAppId, wxAppId);
    }

    /**
     * 分享内容
     *
     * @param shareID           shareID
     * @param iShareUiListener  分享内容的监听
     */
    public void ShareToShow(Activity activity, String shareID, IShareUiListener iShareUiListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".ShareToShow()");
        WelretiaShare.getInstance().ShareToShow(activity, shareID, iShareUiListener);
    }

    public void CSContactInformationAPI(final ICSPhoneUiListener icsPhoneUiListener) {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".CSContactInformationAPI()");

        String isDebug = null;
        // isDebug stays null unless the packaged params contain IsDebug.
        if (developInfo != null && developInfo.contains("IsDebug")) {
            isDebug = developInfo.getString("IsDebug");
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + " : IsDebug = " + isDebug);
        } else {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".IsDebug() 未打包，默认为空");
        }

        // The wrapper forwards both results directly, without a main-thread repost, so the
        // listener runs on whatever thread WelretiaDefaultCSPhone uses.
        WelretiaDefaultCSPhone.getInstance().CSContactInformation(isDebug, new ICSPhoneUiListener() {
            @Override
            public void onSucceed(String phone) {
                icsPhoneUiListener.onSucceed(phone);
            }

            @Override
            public void onFailed() {
                icsPhoneUiListener.onFailed();
            }
        });
    }

    public void PrivacyPolicy() {
        logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".PrivacyPolicy()");
        // Does nothing before init has stored an Activity.
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrivacyCheck privacyCheck = new PrivacyCheck(context);
                    // Both dialog callbacks are empty, so accepting or cancelling only closes the
                    // dialog.
                    privacyCheck.privacyStatement(true, new ProtocalDialogCallback() {
                        @Override
                        public void okCallback() {

                        }

                        @Override
                        public void cancelCallback() {

                        }
                    });
                }
            });
        }
    }


    /**
     * 渠道初始化完成回调
     */
    public void onChannelInitialized() {
        logUtil.progress("onChannelInitialized()");
        // isInit is set before login so that login() calls made from now on pass the gate.
        isInit = true;
        WelretiaUser.getInstance().login();
    }

    /**
     * 渠道登录回调
     *
     * @param userInfo 用户信息对象
     */
    public void onChannelLogin(final UserInfo userInfo) {
        logUtil.progress("onChannelLogin(" + userInfo + ")");
        // initListener is only set when init ran in the main process; otherwise a login result is
        // logged and dropped here.
        if (initListener != null) {
            initListener.onInitialized(userInfo);
            // The channel is sent as a decimal string, so 12 becomes "12"; userInfo must be
            // non-null, since getUserId is called on it.
            WelretiaAnalytics.getInstance().login("" + getCurrChannel(), userInfo.getUserId());
            WelretiaExtraFloatBall.getInstance().initExtraFloatBall(context);
            WelretiaExtraFloatBall.getInstance().showExtraFloatBall();
        }
    }

    /**
     * 渠道初始化失败回调
     */
    public void onChannelInitializeFailed(String message) {
        logUtil.progress("onChannelInitializeFailed(" + message + ")");
        if (initListener != null) {
            initListener.onInitializeFailed(message);
        }
    }

    /**
     * 支付完成回调
     *
     * @param result 支付结果对象
     */
    public void onPaid(final PayResult result, double cost) {
        // Channel callbacks reach the listener from setPayListener directly on the calling thread;
        // the cost argument is not forwarded.
        if (payListener != null) {
            payListener.onPaid(result);
        }
    }

    /**
     * 支付失败回调
     *
     * @param message 错误描述
     */
    public void onPayFailed(final String message) {
        if (payListener != null) {
            payListener.onPayFailed(message);
        }
    }

    /**
     * 库存查询结果回调
     *
     * @param inventory 库存数据对象
     */
    public void onQuery(final Inventory inventory) {
        // Only the success path exists for the query listener set through setQueryListener.
        if (queryListener != null) {
            queryListener.onSuccess(inventory);
        }
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static WelretiaSDK getInstance() {
        // No locking is used, so the first call decides which object every later call receives.
        if (instance == null) {
            instance = new WelretiaSDK();
        }
        return instance;
    }

    /**
     * 获取主线程handler
     *
     * @return 主线程handler
     */
    public Handler getHandler() {
        return mainThreadHandler;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * 返回当前包的逻辑渠道code
     *
     * @return 逻辑渠道code
     */
    public int getLogicChannel() {
        // The value is cached once positive; if SDKTools returns "12", channel becomes 12 and
        // later calls skip the lookup. An empty result stores 0, so the next call looks again, and
        // a non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (channel <= 0) {
            String chStr = SDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
            if (!TextUtils.isEmpty(chStr)) {
                channel = Integer.valueOf(chStr);
            } else {
                channel = 0;
            }
        }
        return channel;
    }

    public int getCurrChannel() {
        int channelId;
        // Unlike getLogicChannel, nothing is cached; AT_Channel is read from developInfo on every
        // call.
        if (developInfo != null && developInfo.contains("AT_Channel")) {
            channelId = developInfo.getInt("AT_Channel");
            // The configured value 777 is replaced by the channel ID of the first
            // ChannelConstantEnum entry whose analytic key equals the name read from the APK; if
            // no entry matches, 777 is returned unchanged.
            if (channelId == 777) {
                String channelName = getChannelFromMeta();
                for (ChannelConstantEnum c : ChannelConstantEnum.values()) {
                    if (c.getData().getAnalyticKey().equals(channelName)) {
                        channelId = c.getData().getChannelId();
                        Log.d(TAG, "返回的渠道id是:" + channelId);
                        break;
                    }
                }
            }
        } else {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".getCurrChannel() 未打包，使用默认渠道号 -> 0");
            channelId = 0;
        }
        return channelId;
    }

    /**
     * 游戏的唯一标识
     */
    public String getAppID() {
        String appID;
        // Without packaged params or the AT_APPID key, the literal "YOUR_APP_ID" is returned and
        // becomes the client ID in init.
        if (developInfo != null && developInfo.contains("AT_APPID")) {
            appID = developInfo.getString("AT_APPID");
        } else {
            logUtil.invocation(WelretiaSDK.class.getSimpleName() + ".getAppID() 未打包，使用默认APPID -> YOUR_APP_ID");
            appID = "YOUR_APP_ID";
        }
        return appID;
    }

    public String getAppKey() {
        String appKey = "";
        if (developInfo != null && developInfo.contains("AT_APPKEY")) {
            appKey = developInfo.getString("AT_APPKEY");
        }
        return appKey;
    }


    public boolean getPay2Ads() {
        boolean pay2Ads = false;
        // Missing params or a missing key mean false, so the real payment path in pay is the
        // default.
        if (developInfo != null && developInfo.contains("AT_PAY2ADS")) {
            pay2Ads = developInfo.getBoolean("AT_PAY2ADS");
        }
        return pay2Ads;
    }

    public String getAnalyticsURL() {
        String url = null;
        if (developInfo != null && developInfo.contains("AT_ANALYTICS_URL")) {
            url = developInfo.getString("AT_ANALYTICS_URL");
        }
        return url;
    }

    public boolean isSDKShowSplash() {
        boolean result = false;
        if (developInfo != null && developInfo.contains("AT_SDK_SHOW_SPLASH")) {
            String value = developInfo.getString("AT_SDK_SHOW_SPLASH");
            // The comparison ignores case, so "TRUE" gives true, while "yes" or a null value give
            // false.
            result = "true".equalsIgnoreCase(value);
        }
        return result;
    }

    public String getSDKVersionCode() {
        String value = "";
        if (developInfo != null && developInfo.contains("AT_SDK_VERSION_CODE")) {
            value = developInfo.getString("AT_SDK_VERSION_CODE");
        }
        return value;
    }

    public Application getApplication() {
        return this.application;
    }

    public void onAppCreate(final Application application) {
        // Listeners are built in onAppAttachBaseContext, so this must come after it; called the
        // other way round, the list is empty or left over from before.
        this.application = application;
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyCreate();
        }
    }


    public void onAppAttachBaseContext(Application application, final Context context) {
        this.application = application;
        //清空已有的application监听
        applicationListeners.clear();
        // Plugin info is loaded before the params and meta data are read from PluginFactory.
        PluginFactory.getInstance().loadPluginInfo(context);
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData = PluginFactory.getInstance().getMetaData(context);

        // applicationListeners 添加支持多个代理application接入
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String proxyName = metaData.getString(APP_PROXY_NAME);
            // A value such as "a.B,,.C" yields "a.B" and ".C"; the empty piece is skipped, and
            // ".C" is later resolved to "com.welretia.sdk.C".
            String[] proxyNames = proxyName.split(",");
            for (String name : proxyNames) {
                if (!TextUtils.isEmpty(name)) {
                    logUtil.progress("添加新的 proxy application listener -> " + name);
                    IApplicationListener lis = newApplicationInstance(application, name);
                    if (lis != null) {
                        applicationListeners.add(lis);
                    }
                }
            }
        }

        // The game application listener is added after all proxies, so it receives every
        // application hook last.
        if (metaData.containsKey(APP_GAME_NAME)) {
            String gameAppName = metaData.getString(APP_GAME_NAME);
            IApplicationListener lis = newApplicationInstance(application, gameAppName);
            if (lis != null) {
                logUtil.progress("添加新的 game application listener -> " + gameAppName);
                applicationListeners.add(lis);
            }
        }
        // Every listener gets the base context in list order, proxies first and the game listener
        // last.
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyAttachBaseContext(context);
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        for (IApplicationListener lis : applicationListeners) {
            lis.onTerminate();
        }
    }

    private IApplicationListener newApplicationInstance(Application application, String proxyAppName) {
        IApplicationListener lis = null;
        if (proxyAppName != null && !SDKTools.isNullOrEmpty(proxyAppName)) {
            // A leading dot is resolved against com.welretia.sdk. For example, ".FooApp" becomes
            // "com.welretia.sdk.FooApp".
            if (proxyAppName.startsWith(".")) {
                proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
            }
            // Class.newInstance needs an accessible no-argument constructor; a missing class or
            // failed construction only prints a stack trace and returns null, so that name is
            // skipped.
            try {
                Class<?> clazz = Class.forName(proxyAppName);
                // A loaded class that does not implement IApplicationListener raises
                // ClassCastException here, which none of the catch blocks handle.
                lis = (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return lis;
    }

    public void runOnMainThread(Runnable runnable) {
        // Handler.post always queues the runnable, even on the main thread, so listeners run after
        // the current call returns, not inside it.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        } else {
            logUtil.error("runOnMainThread 出错，mainThreadHandler和context均为null!");
        }
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Activity生命周期回调
     */
    public void onCreate() {
        logUtil.invocation("onCreate()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
        }

    }

    /**
     * Activity生命周期回调
     */
    public void onStart() {
        logUtil.invocation("onStart()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }

    }

    /**
     * Activity生命周期回调
     */
    public void onPause() {
        logUtil.invocation("onPause()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }

    }

    /**
     * Activity生命周期回调
     */
    public void onResume() {
        logUtil.invocation("onResume()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onNewIntent(Intent newIntent) {
        logUtil.invocation("onNewIntent()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(newIntent);
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onStop() {
        logUtil.invocation("onStop()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onDestroy() {
        logUtil.invocation("onDestroy");
        // Analytics logout runs before the registered callbacks see onDestroy.
        WelretiaAnalytics.getInstance().logout();
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onRestart() {
        logUtil.invocation("onRestart()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onConfigurationChanged(Configuration newConfig) {
        logUtil.invocation("onConfigurationChanged()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        logUtil.invocation("onRequestPermissionResult()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logUtil.invocation("onActivityResult()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Activity生命周期回调
     */
    public void onBackPressed() {
        logUtil.invocation("onBackPressed()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    // 从APK中的 META-INF/channel_ 条目读取渠道名
    protected String getChannelFromMeta() {
        // Uses the Application stored by onAppAttachBaseContext or onAppCreate, so it cannot run
        // before one of those hooks.
        ApplicationInfo appinfo = application.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // The first matching entry in the zip's own entry order wins; later matches are
                // ignored.
                if (entryName.startsWith("META-INF/channel_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // When no entry matched, ret is "" and split yields [""], which has length 1. A bare
        // "META-INF/channel_" also yields length 1, because trailing empty strings are dropped.
        // Both cases return "WelreTia".
        String[] split = ret.split("_");
        if (split == null || split.length < 2) {
            return "WelreTia";
        }
        // split[0] is always "META-INF/channel" for a matched entry, so this cuts after the first
        // underscore; "META-INF/channel_abc" gives "abc", and "META-INF/channel_a_b" gives "a_b".
        return ret.substring(split[0].length() + 1);
    }
}
