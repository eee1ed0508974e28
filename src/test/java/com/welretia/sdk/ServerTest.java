/*
 * Exercises the SDK jobs that read its HTTPS server: customer-service text, new orders,
 * pay-to-ads, the splash switch, first-open and the interstitial setting. Each test starts a
 * VendorServer with the values it needs through serve before it triggers the SDK, and stopServer
 * closes it afterwards. Answers arrive on other threads, so the tests wait with await before they
 * assert.
 */
package com.welretia.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

import com.welretia.example.Launcher;
import com.welretia.example.MainActivity;
import com.welretia.sdk.channel.splash.SplashActivity;
import com.welretia.sdk.impl.WelretiaDefaultCSPhone;
import com.welretia.sdk.plugin.WelretiaAds;
import com.welretia.sdk.utils.operation.AdsFilling;
import com.welretia.sdk.utils.operation.ResultsBean;
import com.welretia.sdk.utils.operation.SwitchManager;
import com.welretia.standin.VendorServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The jobs that read the SDK server, against its stand-in. */
public class ServerTest extends SdkTestCase {

    /**
     * Null when no server runs, either because the test never started one or because it stopped
     * the server itself, so stopServer never stops it twice.
     */
    private VendorServer server;

    /**
     * The arguments are the /info text, the splash switch value, the interstitial value and the
     * firstOpen number that the server will answer with.
     */
    private void serve(String info, String splashAdSwitch, String interstitial, int firstOpen) throws Exception {
        server = new VendorServer(info, splashAdSwitch, interstitial, firstOpen);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void customerServiceInfoFollowsIsDebugAndThePlugin() throws Exception {
        // The served text has no line break, and the expectations below show the SDK putting one
        // before "QQ".
        serve("Tel 400-820-0000QQ 800012345", "0", "", 0);
        signIn();
        Answers answers = new Answers();
        WelretiaSDK.getInstance().CSContactInformationAPI(answers);
        config("IsDebug", "0");
        WelretiaSDK.getInstance().CSContactInformationAPI(answers);
        config("IsDebug", null);
        WelretiaSDK.getInstance().CSContactInformationAPI(answers);
        plugin("CSPhone", null);
        WelretiaSDK.getInstance().CSContactInformationAPI(answers);
        // With the CSPhone plug-in unlisted, the next two calls are answered through the dialog's
        // True and False buttons instead of going straight to the listener.
        Launcher.clickButton("True");
        WelretiaSDK.getInstance().CSContactInformationAPI(answers);
        Launcher.clickButton("False");
        // Five calls yield the four answers listed here, so the IsDebug value "0" gives
        // phoneFailed, while an unset value gives the split phone text.
        assertEquals(Arrays.asList("phone Tel 400-820-0000\nQQ 800012345", "phoneFailed",
                "phone Tel 400-820-0000\nQQ 800012345", "phoneFailed"), answers);
        // Calls the dialog directly to check that its message is the text exactly as passed.
        WelretiaDefaultCSPhone.getInstance().CSContactInformationDialog("客服信息", "Tel 400-820-0000\nQQ 800012345");
        Launcher.idle(0);
        assertEquals("Tel 400-820-0000\nQQ 800012345", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void infoEndingInQqKeepsTheMarkerAndTextWithoutQqOrNoServerLeaveNoInfo() throws Exception {
        // Three cases in turn: text ending in "QQ" gets the line break before the marker, text
        // without "QQ" leaves csInfo null, and with no server running csInfo is also null.
        serve("Tel 400-820-0000QQ", "0", "", 0);
        WelretiaDefaultCSPhone.getInstance();
        assertEquals("Tel 400-820-0000\nQQ", get(WelretiaDefaultCSPhone.class, null, "csInfo"));
        // The singleton is nulled after each case so the next getInstance builds anew and reads
        // the newly served text.
        server.stop();
        set(WelretiaDefaultCSPhone.class, null, "instance", null);
        serve("Tel 400-820-0000", "0", "", 0);
        WelretiaDefaultCSPhone.getInstance();
        assertNull(get(WelretiaDefaultCSPhone.class, null, "csInfo"));
        server.stop();
        set(WelretiaDefaultCSPhone.class, null, "instance", null);
        WelretiaDefaultCSPhone.getInstance();
        assertNull(get(WelretiaDefaultCSPhone.class, null, "csInfo"));
        // The last server is already stopped, so clearing the field keeps stopServer from stopping
        // it again.
        server = null;
    }

    @Test
    public void newOrderPostsTheOrderAndAnswersTheServersIdOrMessage() throws Exception {
        serve("", "0", "", 0);
        MainActivity game = signIn();
        // Sets ANDROID_ID so the posted deviceId can be checked against a known value.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Answers answers = new Answers();
        WelretiaSDK.getInstance().newOrder(new PayParams("gem", "Gem", "", "6", "u1", "cp1", ""), answers);
        await(() -> answers.size() == 1);
        // The server numbers its ids by the count of bodies received, so the first order comes
        // back as SRV1.
        assertEquals("order SRV1", answers.get(0));
        JSONObject posted = server.orders.get(0);
        assertEquals("example-app", posted.getString("clientId"));
        assertEquals(4, posted.getInt("channel"));
        assertFalse(posted.getString("orderId").isEmpty());
        assertEquals("device-1", posted.getString("deviceId"));

        // An empty userId makes the server answer 400 with its message, which the listener
        // receives after "failure ".
        WelretiaSDK.getInstance().newOrder(new PayParams("gem", "Gem", "", "6", "", "cp2", ""), answers);
        await(() -> answers.size() == 2);
        assertEquals("failure productId and userId are required", answers.get(1));

        server.stop();
        server = null;
        // With no server listening, the request fails, and only the "failure " prefix is fixed.
        WelretiaSDK.getInstance().newOrder(new PayParams("gem", "Gem", "", "6", "u1", "cp3", ""), answers);
        await(() -> answers.size() == 3);
        assertTrue(answers.get(2).startsWith("failure "));
    }

    @Test
    public void payToAdsGoesThroughTheServerOrder() throws Exception {
        serve("", "0", "", 0);
        signIn();
        // With AT_PAY2ADS set to "true", pay goes through the server order instead of straight to
        // the billing plug-in.
        config("AT_PAY2ADS", "true");
        Answers answers = new Answers();
        WelretiaSDK.getInstance().pay("gem", "u1", answers);
        await(() -> answers.size() == 1);
        assertTrue(answers.get(0), answers.get(0).matches("paid gem/\\w+/ProductName here/paid order"));
        // The same pay with an empty user id is refused and ends in this fixed failure text.
        WelretiaSDK.getInstance().pay("gem", "", answers);
        await(() -> answers.size() == 2);
        assertEquals("payFailed simulate false", answers.get(1));
    }

    @Test
    public void splashSwitchSendsTheLauncherToTheChannelSplash() throws Exception {
        serve("", "1", "", 0);
        Activity splash = Launcher.launch();
        // The switch is read on another thread, so the test waits for it before Agree decides
        // which activity comes next.
        await(() -> "1".equals(SwitchManager.splashAdSwitch));
        Launcher.clickButton("Agree");
        assertTrue(Launcher.next(splash) instanceof SplashActivity);
    }

    @Test
    public void firstOpenSkipsTheChannelSplashOnTheFirstLaunchOnly() throws Exception {
        serve("", "1", "", 1);
        Activity splash = Launcher.launch();
        // Both values must be read before Agree, or the launcher would decide without them.
        await(() -> AdsFilling.getInstance().getFirstOpen() == 1);
        await(() -> "1".equals(SwitchManager.splashAdSwitch));
        Launcher.clickButton("Agree");
        assertTrue(Launcher.next(splash) instanceof MainActivity);

        // Running the application's onCreate again stands for a later process start, and this time
        // the splash switch takes effect.
        RuntimeEnvironment.getApplication().onCreate();
        splash = Launcher.launch();
        assertTrue(Launcher.next(splash) instanceof SplashActivity);
    }

    @Test
    public void withTheServerDownTheLauncherStartsTheGame() throws Exception {
        Activity splash = Launcher.launch();
        // The wait gives the failed requests time to end before the agreement is accepted.
        Thread.sleep(500);
        Launcher.clickButton("Agree");
        assertTrue(Launcher.next(splash) instanceof MainActivity);
    }

    @Test
    public void interstitialSettingDecidesTheExtraInterstitials() throws Exception {
        serve("", "0", "off", 0);
        // RecordingAds.calls is static, so it is cleared before this test records anything.
        RecordingAds.calls.clear();
        plugin("ExtraAds", RecordingAds.class);
        signIn();
        // Only ExtraAds is listed here, so the call goes to it even though the server says "off",
        // and the float arguments show as 1.0 and 2.0.
        WelretiaSDK.getInstance().nonCoveredInterstitialAds(1, 2);
        assertEquals("[extraAdsTwo 1.0 2.0]", RecordingAds.calls.toString());

        plugin("Ads", RecordingAds.class);
        // Listing Ads and running init makes the SDK fetch the switch; the calls below are made
        // only once "off" has been read.
        WelretiaAds.getInstance().init();
        await(() -> "off".equals(ResultsBean.getInstance().getData().getInterstitial()));
        WelretiaSDK.getInstance().nonCoveredInterstitialAds(1, 2);
        WelretiaSDK.getInstance().touchByMistakeInterstitialAds();
        // The list is unchanged, so neither call reached any plug-in once the setting was "off".
        assertEquals("[extraAdsTwo 1.0 2.0]", RecordingAds.calls.toString());
    }
}
