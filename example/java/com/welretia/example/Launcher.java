/*
 * Drives the example app through its first run as a JUnit test under Robolectric, and can also run
 * as a plain program through main. The test chains the static helpers: launch builds the
 * manifest's launcher activity, clickButton presses a labelled button in the newest dialog, next
 * builds whatever activity the current one started, and grantPermissions answers the pending
 * permission request. The main looper stays paused, so posted and delayed work runs only when a
 * helper calls idle to move its clock.
 */
package com.welretia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welretia.standin.VendorServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the example app as a launcher and a person would, under Robolectric (the host here): the
 * stand-in server runs, the launcher activity from the manifest starts, the splash fades in, the
 * privacy agreement is agreed, the game asks for its permissions and signs in. The log and what is
 * on screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // Runs this class's tests with JUnit directly, so the flow works without a build tool;
        // each failure's stack trace is printed and the exit status is 0 only when every test
        // passed.
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The server is up before any activity starts, and the finally block stops it even when a
        // step throws.
        VendorServer server = new VendorServer("Tel 400-820-0000QQ 800012345", "0", "", 0);
        try {
            Activity splash = launch();
            show(splash);
            // This Agree answers the dialog the splash shows after fading in; the second one
            // answers whatever dialog is newest once the game activity is built.
            clickButton("Agree");
            Activity game = next(splash);
            show(game);
            clickButton("Agree");
            grantPermissions(game);
            // 3500 ms of looper time lets work the game posted with delays run before the screen
            // is printed again.
            idle(3500);
            show(game);
            game.finish();
        } finally {
            server.stop();
        }
    }

    /** Starts the manifest's launcher activity and lets its splash fade in. */
    public static Activity launch() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage finds the activity with the MAIN and LAUNCHER filter; with
        // none it returns null and start fails on getComponent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity activity = start(intent);
        // 2500 ms of clock lets delayed posts such as the splash fade-in run before the activity
        // is returned.
        idle(2500);
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is built once; with nothing started it returns null and so does next.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Needs an explicit component; the class is loaded by name and setup() drives create,
        // start, postCreate, resume and visible, as a real launch would.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, its clock moved on by the given time. */
    public static void idle(long millis) {
        // idleFor runs every task already due plus every task scheduled within the given time; for
        // example idle(0) runs only posts that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the button with the given text on the dialog showing last. */
    public static void clickButton(String text) {
        // Running pending posts first makes sure a dialog shown from a posted task exists before
        // it is looked up.
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog and a view whose text equals the label exactly must exist, or this throws
        // NullPointerException.
        find(dialog.getWindow().getDecorView(), text).performClick();
        // Runs what the click posted, such as dismissing the dialog or starting the next activity.
        idle(0);
    }

    /** Answers the activity's last permission request with all granted, as a person would. */
    public static void grantPermissions(Activity activity) {
        // Consumes any intent the activity started, so a later next call does not pick it up.
        shadowOf(activity).getNextStartedActivity();
        // The activity must already have called requestPermissions, or the shadow has no last
        // request and this throws.
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Granting on the application shadow makes later checkSelfPermission calls report granted,
        // matching the results delivered below.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Delivered straight to the activity; in MainActivity this also forwards to WelretiaSDK.
        activity.onRequestPermissionsResult(requestCode, permissions, results);
        idle(100);
    }

    private static View find(View view, String text) {
        // Depth-first, parent before children; the first TextView, Buttons included, whose whole
        // text equals the label wins, case sensitive.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(Activity activity) {
        // Prints the activity's class name followed by every non-empty text in its window.
        System.out.println("== On screen: " + activity.getClass().getName() + describe(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dismissed dialog, so only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog showing:" + describe(dialog.getWindow().getDecorView()));
        }
    }

    private static String describe(View view) {
        StringBuilder text = new StringBuilder();
        // Empty texts are skipped; for example a layout holding TextViews "Agree" and "" yields "
        // [Agree]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
