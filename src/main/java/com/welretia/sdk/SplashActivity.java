/*
 * Shows a splash layout with a two-second fade-in, then decides how the app starts. When the end
 * of the fade finds isAnalysisInit already true in the "userStatus" preferences, it launches the
 * game at once. Otherwise it shows a consent dialog. Agreeing runs the analytics init by
 * reflection (and the OPPO init on that channel), stores the consent and launches. Refusing ends
 * the process. startGameActivity picks the target: either the activity named by the MainActivity
 * string resource or the channel splash-ad activity. The choice depends on a first-launch flag,
 * AdsFilling.getFirstOpen() and SwitchManager.splashAdSwitch. The same preferences file is read by
 * WelretiaAllAnalysisApplication.onProxyCreate.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welretia.sdk.constant.ChannelConstantEnum;
import com.welretia.sdk.utils.dialog.UiHelper;
import com.welretia.sdk.utils.newDialog.AgreementDialog;
import com.welretia.sdk.utils.operation.AdsFilling;
import com.welretia.sdk.utils.operation.SwitchManager;

import java.lang.reflect.Method;

/**
 * The type Splash activity.
 * 启动显示页
 */
public class SplashActivity extends Activity {

    private static final String TAG = "Welretia_SplashActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 取得开屏图片字段
        int layoutID = getResources().getIdentifier("at_splash", "layout", getPackageName());
        // The layout is resolved by name at runtime, so the host app must ship an at_splash
        // layout.
        setContentView(layoutID);
        appendAnimation();

        // These managers are called here, before the fade starts. startGameActivity reads
        // SwitchManager.splashAdSwitch and AdsFilling.getFirstOpen() only after the fade ends.
        SwitchManager.getInstance().getSplashAdSwitch();
        AdsFilling.getInstance().getAdsFillingData();
    }

    private void appendAnimation() {
        Log.d(TAG, "appendAnimation");
        // 添加渐变动画
        AlphaAnimation ani = new AlphaAnimation(0.0F, 1.0F);
        // With a repeat count of 0 the fade plays once, so the reverse repeat mode never
        // applies.
        ani.setRepeatMode(Animation.REVERSE);
        ani.setRepeatCount(0);
        // The fade lasts 2000 ms. The consent check and the launch wait for onAnimationEnd, so the
        // splash is shown for at least this long.
        ani.setDuration(2000L);
        ImageView image = findViewById(getResources().getIdentifier("at_splash_img", "id", getPackageName()));
        // Fallback for layouts without an at_splash_img view: takes the first child of the
        // at_splash_layout view.
        if(image == null){
            int defaultID = getResources().getIdentifier("at_splash_layout","id",getPackageName());
            RelativeLayout layout = findViewById(defaultID);
            // The fallback needs at_splash_layout to exist and its first child to be an ImageView,
            // or the cast throws.
            image = (ImageView)layout.getChildAt(0);
        }
        // The age-tip click is wired before the fade, so the tip can be opened while the splash is
        // showing.
        setAgeAppropriateClick();
        image.setAnimation(ani);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Holds the keys isAnalysisInit, isAgreePrivacyPolicy and isFirstInit,
                        // which SplashActivity and WelretiaAllAnalysisApplication share.
                        final SharedPreferences userStatus = WelretiaSDK.getInstance().getApplication().getSharedPreferences("userStatus", MODE_PRIVATE);
                        // Only WelretiaAllAnalysisApplication.onProxyCreate sets this to true. It
                        // returns early unless the privacy policy was accepted or ANALYSIS_DEBUG
                        // is set, so true means the dialog can be skipped.
                        if (userStatus.getBoolean("isAnalysisInit", false)) {
                            startGameActivity();
                        } else {
                            Log.d(TAG, "isAnalysisInit = " + false);
                            final AgreementDialog agreementDialog = new AgreementDialog(SplashActivity.this);
                            agreementDialog.setAgreeDialogLister(new AgreementDialog.AgreeDialogLister() {
                                @Override
                                public void agree() {
                                    try {
                                        // Looks up the analytics application class by name, so
                                        // this activity needs no compile-time link to it. If the
                                        // class is absent, the exception is printed and the
                                        // consent flow still continues.
                                        Class c = Class.forName("com.welretia.sdk.channel.analysis.WelretiaAllAnalysisApplication");

                                        final Method m = c.getMethod("analysisInit");

                                        // analysisInit is static, so the Class object passed as
                                        // receiver is ignored. That call initializes TalkingData
                                        // and TuttiData and sets WelretiaAllAnalysis.isInit.
                                        m.invoke(c);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    //OPPO大包单独处理一下
                                    if (WelretiaSDK.getInstance().getCurrChannel() == ChannelConstantEnum.OPPO.getData().getChannelId()) {
                                        try {
                                            // Uses the same reflective pattern for the static
                                            // OPPOInit method. Any failure is only printed.
                                            Class c = Class.forName("com.welretia.sdk.channel.oppo.OppoApplication");

                                            final Method m = c.getMethod("OPPOInit");

                                            m.invoke(c);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Once isAgreePrivacyPolicy is stored, the gate in
                                    // onProxyCreate lets later process starts run analysisInit.
                                    // That method then writes isAnalysisInit true, and from then
                                    // on the dialog is skipped. commit() writes synchronously,
                                    // before the game activity starts.
                                    SharedPreferences.Editor editor = userStatus.edit();
                                    editor.putBoolean("isAgreePrivacyPolicy",true);
                                    editor.putBoolean("isAnalysisInit", false);
                                    editor.commit();
                                    // The dialog is dismissed after startGameActivity, which has
                                    // already called finish() on this activity.
                                    startGameActivity();
                                    agreementDialog.dismiss();
                                }

                                @Override
                                public void unAgree() {
                                    // isAgreePrivacyPolicy is left untouched, so the dialog
                                    // appears again on the next launch. commit() is synchronous,
                                    // so the value is on disk before System.exit(0) ends the
                                    // process.
                                    SharedPreferences.Editor editor = userStatus.edit();
                                    editor.putBoolean("isAnalysisInit", false);
                                    editor.commit();
                                    agreementDialog.dismiss();
                                    System.exit(0);
                                }
                            });
                            agreementDialog.show();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Makes the suitable_age_iv image open, in a browser, the string UiHelper returns for
     * "slts.txt". This happens only when both the view and a non-empty string exist. Any exception
     * is logged, so the splash still proceeds without the click.
     */
    private void setAgeAppropriateClick() {
        // 适龄提示点击
        try {
            ImageView suitableAgeIv = findViewById(getResources().getIdentifier("suitable_age_iv", "id", getPackageName()));
            final String ageTipUrl = UiHelper.getString(this, "slts.txt");
            if (suitableAgeIv != null && ageTipUrl != null && !TextUtils.isEmpty(ageTipUrl)) {
                suitableAgeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToBrowser(ageTipUrl);
                    }
                });
            }
        } catch (Exception e1) {
            Log.e(TAG, e1.toString());
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it.
     */
    private void jumpToBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Chooses and starts the next activity. For example, with isFirstInit unset, getFirstOpen() ==
     * 1 and a MainActivity name, the flag is stored and the main activity opens. On a later
     * launch, splashAdSwitch "1" opens the channel splash activity, while any other value opens
     * the main activity.
     */
    private void startGameActivity() {
        String mainActivity = null;
        try {
            // A missing MainActivity resource makes getIdentifier return 0, so getString throws.
            // The empty catch leaves mainActivity null, which forces the channel splash-ad path
            // below.
            mainActivity = getString(getResources().getIdentifier("MainActivity", "string", getPackageName()));
        } catch (Exception e) {
        }
        try {
            Log.d(TAG, "mainActivity = " + mainActivity);
            Intent intent = null;
            /** 判断是否第一次启动 **/
            SharedPreferences userStatus = WelretiaSDK.getInstance().getApplication().getSharedPreferences("userStatus", MODE_PRIVATE);
            boolean isFirst = userStatus.getBoolean("isFirstInit",false);
            // On the first launch with getFirstOpen() == 1 and a MainActivity name, the flag is
            // stored and the game starts directly, skipping the splash ad. Other launches take the
            // else branch.
            if(!isFirst && AdsFilling.getInstance().getFirstOpen() == 1 && mainActivity != null){
                SharedPreferences.Editor editor = userStatus.edit();
                editor.putBoolean("isFirstInit",true);
                editor.commit();
                intent = new Intent();
                intent.setClassName(this, mainActivity);
            }else{
                if(SwitchManager.splashAdSwitch.equals("1") || mainActivity == null){
                    // The channel splash activity is loaded by name. If this or any step in the
                    // try throws, the trace is printed and finish() is skipped, so the splash
                    // stays open.
                    Class splashClass = Class.forName("com.welretia.sdk.channel.splash.SplashActivity");
                    intent = new Intent(this, splashClass);
                }else{
                    intent = new Intent();
                    intent.setClassName(this, mainActivity);
                }
            }

            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the game does not
            // return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
