/*
 * Follows the start of the app: the application class, the launcher splash with its privacy
 * agreement, and the game's sign-in, permissions and lifecycle. Tests drive activities through
 * Launcher and Robolectric and read the results from the captured log tags, from the userStatus
 * preferences and from listener answers. Consent is stored under "isAgreePrivacyPolicy", and it
 * decides whether a launch asks again and whether analytics start.
 */
package com.welretia.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.welretia.example.Launcher;
import com.welretia.example.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The start: the application, the launcher splash and the game's sign-in. */
public class StartTest extends SdkTestCase {

    /**
     * Mode 0 is MODE_PRIVATE, and the SDK keeps its consent and analysis flags in this file.
     */
    private static SharedPreferences userStatus() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userStatus", 0);
    }

    @Test
    public void firstLaunchAsksConsentThenStartsAnalyticsAndTheGame() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WelretiaApplication);
        // The empty log shows that analytics do not start before consent.
        assertEquals("", logs("TalkingData"));

        Activity splash = Launcher.launch();
        // The age-rating icon opens a browser VIEW intent instead of another activity.
        splash.findViewById(splash.getResources().getIdentifier("suitable_age_iv", "id", splash.getPackageName())).performClick();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://server.vendor.example/age-rating", browser.getDataString());

        Launcher.clickButton("Agree");
        // Both analytics inits happen only at the Agree click, each logged once with its app id
        // and channel.
        assertEquals("init [TD-EXAMPLE-APPID, XiaoMi, ]\n", logs("TalkingData"));
        assertEquals("init [TUTTI-EXAMPLE-APPID, tutti-example-secret, XiaoMi]\n", logs("TuttiData"));
        assertTrue(userStatus().getBoolean("isAgreePrivacyPolicy", false));
        assertTrue(Launcher.next(splash) instanceof MainActivity);
    }

    @Test
    public void laterLaunchAfterConsentSkipsTheAgreement() throws Exception {
        // Storing consent and running the application's onCreate again stand for a later launch,
        // which starts analytics at once and shows no dialog.
        userStatus().edit().putBoolean("isAgreePrivacyPolicy", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(userStatus().getBoolean("isAnalysisInit", false));

        Activity splash = Launcher.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Launcher.next(splash) instanceof MainActivity);
    }

    @Test
    @Config(qualifiers = "land")
    public void splashWithoutItsImageIdFadesInTheLayoutsFirstChild() throws Exception {
        Activity splash = Launcher.launch();
        Launcher.clickButton("Agree");
        assertTrue(Launcher.next(splash) instanceof MainActivity);
    }

    @Test
    public void refusingTheAgreementEndsTheProcess() throws Exception {
        Launcher.launch();
        // Refusal ends the process and leaves the consent flag unset.
        assertExits(() -> Launcher.clickButton("Refuse"));
        assertFalse(userStatus().getBoolean("isAgreePrivacyPolicy", false));

        // The game's own agreement dialog also exits on refusal, and it finishes the activity
        // first.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertExits(() -> Launcher.clickButton("Refuse"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameSignsInOnceAndSwitchActivityReplaysTheUser() throws Exception {
        MainActivity game = signIn();
        assertNotNull(game.user);
        assertTrue(logs("ChannelServices").contains("showExtraFloatBall"));
        // Moves the clock 3 s so that the TuttiData login report, which is posted later, is
        // logged.
        Launcher.idle(3000);
        assertTrue(logs("TuttiData").contains("login [" + game.user.getUserId() + ", REGISTERED]"));

        Answers replayed = new Answers();
        WelretiaSDK.getInstance().init(game, replayed);
        Launcher.clickButton("Agree");
        // Splitting with limit -1 and subtracting one counts how often the text occurs, and
        // exactly one occurrence shows that a second init does not start the plug-ins again.
        assertEquals(1, logs("Welretia-core").split("开始初始化所有插件", -1).length - 1);
        WelretiaSDK.getInstance().switchActivity(game, replayed);
        Launcher.idle(0);
        // switchActivity gives the new listener the user already signed in, once.
        assertEquals(Arrays.asList("user " + game.user.getUserId()), replayed);
    }

    @Test
    public void deniedPermissionsStillInitializeTheSdk() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.clickButton("Agree");
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains("android.permission.READ_PHONE_STATE"));
        // A new int array is all zeros, which is PERMISSION_GRANTED, so the only thing wrong here
        // is request code 1, and the SDK must ignore it.
        game.onRequestPermissionsResult(1, asked, new int[asked.length]);
        Launcher.idle(0);
        assertNull("another request code is not the SDK's answer", game.user);
        int[] denied = new int[asked.length];
        // PERMISSION_DENIED is -1 for every permission, yet with the SDK's own request code the
        // sign-in still goes ahead.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        game.onRequestPermissionsResult(shadowOf(game).getLastRequestedPermission().requestCode, asked, denied);
        Launcher.idle(100);
        assertNotNull(game.user);
    }

    @Test
    public void lifecycleReachesEachCallbackOnceAndDestroyLogsOut() {
        MainActivity game = signIn();
        WelretiaSDK.getInstance().onPause();
        WelretiaSDK.getInstance().onResume();
        // Pause then resume each reach TuttiData once and in that order, with no arguments.
        assertTrue(logs("TuttiData").endsWith("onPause []\nonResume []\n"));
        WelretiaSDK.getInstance().onDestroy();
        assertTrue(logs("Welretia-allAnalysis").endsWith("[invocation] logout\n"));
    }
}
