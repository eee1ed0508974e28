/*
 * Robolectric tests that drive WelretiaSDK's public calls and check what each one answers, logs or
 * shows. Answers gathers callbacks as strings in arrival order. Many checks are made only after
 * Launcher.idle, because answers and dialogs arrive later than the call that caused them. Outcomes
 * are read through the logs helper by tag and through the latest shown dialog.
 */
package com.welretia.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import com.welretia.example.Launcher;
import com.welretia.example.MainActivity;
import com.welretia.sdk.channel.splash.SplashActivity;
import com.welretia.standin.ChannelBilling;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Each WelretiaSDK call reaches its plug-in, or the SDK's default, and answers. */
public class PluginTest extends SdkTestCase {

    /**
     * Casts the most recent dialog to AlertDialog, so it must only be used after a call that
     * showed one.
     */
    private static String dialogTitle() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    @Test
    public void payAnswersUnpaidUnlessTheBillingSaysPaid() throws Exception {
        signIn();
        Answers answers = new Answers();
        WelretiaSDK.getInstance().pay(new PayParams("gem", "Gem", "60 gems", "6", "u1", "cp1", "x"), answers);
        ChannelBilling.setPaid(true);
        WelretiaSDK.getInstance().pay(new PayParams("gem", "Gem", "60 gems", "6", "u1", "cp2", "x"), answers);
        WelretiaSDK.getInstance().pay("sword", "u1", answers);
        // Nothing has answered yet; all three payments answer only once Launcher.idle runs.
        assertTrue(answers.isEmpty());
        Launcher.idle(0);
        // The first payment ran before setPaid(true), so it fails as unpaid. The other two answer
        // in call order, each carrying product, cpOrderId, name and extension.
        assertEquals("payFailed unpaid: gem", answers.get(0));
        assertEquals("paid gem/cp2/Gem/x", answers.get(1));
        assertTrue(answers.get(2).startsWith("paid sword/"));

        // With AT_PAY2ADS set, the answer is already there without a Launcher.idle.
        config("AT_PAY2ADS", "true");
        WelretiaSDK.getInstance().pay(new PayParams("shield", "Shield", "", "1", "u1", "cp3", "y"), answers);
        assertEquals("paid shield/cp3/Shield/y", answers.get(3));
    }

    @Test
    public void inventoryAnswersWhatWasBoughtAndConsumesItOnce() throws Exception {
        signIn();
        ChannelBilling.setPaid(true);
        WelretiaSDK.getInstance().pay("gem", "u1", new Answers());
        Answers answers = new Answers();
        WelretiaSDK.getInstance().queryInventory("u1", Arrays.asList("gem", "sword"), answers);
        WelretiaSDK.getInstance().consumePurchase("gem", "cp1", answers);
        WelretiaSDK.getInstance().consumePurchase("gem", "ext", "cp1", answers);
        Launcher.idle(0);
        // The first consume removes gem, so the second, the form with an extension, finds it no
        // longer owned.
        assertEquals(Arrays.asList("inventory [gem]", "consumed", "failure not owned: gem"), answers);

        // With the Deliver plugin entry set to null and WelretiaDeliver re-inited, both calls
        // still answer, the first with the missing-plugin failure.
        plugin("Deliver", null);
        com.welretia.sdk.plugin.WelretiaDeliver.getInstance().init();
        answers.clear();
        WelretiaSDK.getInstance().queryInventory("u1", Arrays.asList("gem"), answers);
        WelretiaSDK.getInstance().consumePurchase("gem", "cp1", answers);
        Launcher.idle(0);
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).startsWith("failure The Deliver plugin"));
    }

    @Test
    public void adsWithoutAPluginShowTheTestDialogs() {
        signIn();
        // With no Ads plugin listed, each ad call shows a test AlertDialog titled by its ad type,
        // after idle.
        WelretiaSDK.getInstance().bannerAd();
        Launcher.idle(0);
        assertEquals("Banner Ad Test", dialogTitle());
        WelretiaSDK.getInstance().interstitialAd();
        Launcher.idle(0);
        assertEquals("Interstitial Ad Test", dialogTitle());
        WelretiaSDK.getInstance().iconAd();
        Launcher.idle(0);
        assertEquals("Icon Ad Test", dialogTitle());

        Answers answers = new Answers();
        WelretiaSDK.getInstance().rewardedVideoAd(answers);
        // The test rewarded dialog answers loaded when shown and complete only when COMPLETE is
        // clicked; INCOMPLETE adds no answer.
        Launcher.clickButton("INCOMPLETE");
        WelretiaSDK.getInstance().rewardedVideoAd(answers);
        Launcher.clickButton("COMPLETE");
        Launcher.idle(0);
        assertEquals(Arrays.asList("loaded", "loaded", "complete"), answers);
    }

    @Test
    public void adsGoThroughTheProxyToAListedPluginOrToOtherAdsByTypeMode() throws Exception {
        // calls is static, so it is cleared first to drop entries left by earlier tests.
        RecordingAds.calls.clear();
        plugin("Ads", RecordingAds.class);
        plugin("ExtraAds", RecordingAds.class);
        signIn();
        WelretiaSDK.getInstance().bannerAd();
        WelretiaSDK.getInstance().interstitialAd();
        WelretiaSDK.getInstance().touchByMistakeInterstitialAds();
        // touchByMistakeInterstitialAds and destroyAds(3) reach the ExtraAds side as extraAdsThree
        // and extraDestroyAds 3.
        WelretiaSDK.getInstance().destroyAds(3);
        assertEquals("[bannerAd, interstitialAd, extraAdsThree, extraDestroyAds 3]", RecordingAds.calls.toString());
        // The Class.method() log line written by ProxyManager shows the call went through the
        // proxy.
        assertTrue(logs("Welretia-core").contains("RecordingAds.bannerAd()"));

        // With TypeMode 2, the interstitial and rewarded calls bypass the plugin, whose record
        // stays at four calls.
        WelretiaSDK.getInstance().TypeMode = 2;
        Answers answers = new Answers();
        WelretiaSDK.getInstance().interstitialAd();
        WelretiaSDK.getInstance().rewardedVideoAd(answers);
        // The lazy regex removes everything before the first Eidos2 line, leaving only the lines
        // logged from there on.
        assertEquals("Eidos2\nEidos3\n", logs("ChannelServices").replaceAll("(?s).*?(Eidos2\n)", "$1"));
        assertEquals(Arrays.asList("loaded", "complete"), answers);
        assertEquals(4, RecordingAds.calls.size());
    }

    @Test
    public void userCallsReachTheSignInPluginsOnlyOnceTheChannelIsReady() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).get();
        WelretiaSDK.getInstance().init(game, new Answers());
        com.welretia.sdk.plugin.WelretiaUser.getInstance().init();
        // Before idle the login has not reached the channel; after idle the onChannelLogin log
        // appears.
        WelretiaSDK.getInstance().login();
        assertFalse(logs("Welretia-core").contains("onChannelLogin"));
        Launcher.idle(0);
        assertTrue(logs("Welretia-core").contains("onChannelLogin"));

        // The User plugin answers support: login is supported, pay is not.
        assertTrue(WelretiaSDK.getInstance().isSupport("login"));
        assertFalse(WelretiaSDK.getInstance().isSupport("pay"));
        // extMethod maps to extMethodOne, and the five calls reach the ExtraUser plugin in order.
        WelretiaSDK.getInstance().extMethod();
        WelretiaSDK.getInstance().extMethodTwo();
        WelretiaSDK.getInstance().extMethodThree();
        WelretiaSDK.getInstance().extMethodFour();
        WelretiaSDK.getInstance().extMethodFive();
        assertEquals("extMethodOne\nextMethodTwo\nextMethodThree\nextMethodFour\nextMethodFive\n", logs("ChannelExtraUser"));
        WelretiaSDK.getInstance().exit();
        // exit is the first thing in the User plugin's log, with a guest- prefixed argument.
        assertTrue(logs("ChannelUser").startsWith("exit guest-"));
    }

    @Test
    public void shareMoreGamesPrivacyAndFloatBall() {
        MainActivity game = signIn();
        // The no-argument form passes the configured app IDs, seen in the log as qq-example and
        // wx-example.
        WelretiaSDK.getInstance().ShareRegToQQ_WX();
        Answers answers = new Answers();
        WelretiaSDK.getInstance().ShareToShow(game, "level-3", answers);
        WelretiaSDK.getInstance().moreGame();
        // The regex drops all log text before the first ShareReg, so the three calls are checked
        // in order.
        assertEquals("ShareRegToQQ_WX qq-example wx-example\nShareToShow level-3\nshowMoregame\n",
                logs("ChannelServices").replaceAll("(?s).*?(ShareReg)", "$1"));
        assertEquals(Arrays.asList("succeed"), answers);

        WelretiaSDK.getInstance().PrivacyPolicy();
        Launcher.clickButton("Agree");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Here the float ball falls back to a test dialog whose message shows the user as name
        // (id).
        com.welretia.sdk.plugin.WelretiaFloatBall.getInstance().initFloatBall(game);
        com.welretia.sdk.plugin.WelretiaFloatBall.getInstance().showFloatBall("t", "Ann", "u7", "");
        Launcher.idle(0);
        assertEquals("FloatBall Test", dialogTitle());
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("Ann (u7)"));
    }

    @Test
    public void analyticsPluginSendsItsFourMethodsAndTheLevels() throws Exception {
        signIn();
        // Each initPlugin call builds a fresh analytics plugin, which feeds two separate analytics
        // logs.
        IAnalytics analytics = (IAnalytics) PluginFactory.getInstance().initPlugin(IAnalytics.PLUGIN_TYPE);
        analytics.chargeRequest("o1", "Gem", 6.99);
        analytics.chargeSuccess("o1", "Gem", 6.99);
        Map<String, Object> params = new HashMap<>();
        params.put("stage", 3);
        analytics.event("boss", params);
        analytics.event("quit", null);
        analytics.event("tap");
        analytics.startLevel("3");
        analytics.failLevel("3");
        analytics.finishLevel("4");
        analytics.exitGame("menu");
        // Only the log's ending is checked. After the payment come the two map events, and nothing
        // from the one-argument event or the level calls.
        assertTrue(logs("TalkingData").endsWith("onPay [user001, o1, 6, CNY, , Gem, 1]\n"
                + "onEvent [boss, 0.0, {stage=3}]\nonEvent [quit, 0.0, null]\n"));
        // The second log gets every call. Calls without a map become event:name or level:id names
        // with a fixed channel parameter.
        assertTrue(logs("TuttiData").endsWith("pay [o1, Gem, example-pay, 6.99]\nevent [boss, {stage=3}]\n"
                + "event [quit, null]\nevent [event:tap, {广告渠道=example-channel}]\n"
                + "event [startLevel:3, {广告渠道=example-channel}]\nevent [failLevel:3, {广告渠道=example-channel}]\n"
                + "event [finishLevel:4, {广告渠道=example-channel}]\nevent [exitGame:menu, {广告渠道=example-channel}]\n"));
        // Exactly these four names are supported, and matching is case-sensitive, so Login fails.
        for (String method : new String[]{"login", "chargeRequest", "chargeSuccess", "event"}) {
            assertTrue(analytics.isSupportMethod(method));
        }
        assertFalse(analytics.isSupportMethod("startLevel"));
        assertFalse(analytics.isSupportMethod("Login"));
    }

    @Test
    public void channelSplashShowsTheAdThenStartsTheGame() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Discards any activity already started, so Launcher.next sees only what follows the
        // result.
        shadowOf(splash).getNextStartedActivity();
        // One permission is granted (0) and one denied (-1), yet the game still starts.
        splash.onRequestPermissionsResult(1024, asked, new int[]{0, -1});
        assertTrue(Launcher.next(splash) instanceof MainActivity);

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once permissions are granted, the splash ad view fills the container, and the game
        // starts only after Launcher.idle(1000).
        Launcher.grantPermissions(splash);
        ViewGroup container = splash.findViewById(splash.getResources().getIdentifier("splash_container", "id", splash.getPackageName()));
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Launcher.idle(1000);
        assertTrue(Launcher.next(splash) instanceof MainActivity);
    }
}
