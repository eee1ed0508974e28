/*
 * Hosts the SDK inside the example app under Robolectric and gives the test classes shared tools.
 * Tests start the game with signIn, then change the SDK's private config and plug-in maps by
 * reflection through config and plugin. They can also wait on work from other threads with await,
 * read Robolectric's captured log with logs, and catch System.exit with assertExits. After each
 * test, newProcess nulls the singletons and resets the static flags and lists that Robolectric
 * would otherwise carry into the next test. Because of this, each test must build its SDK state
 * again from signIn or Launcher.launch.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.welretia.example.Launcher;
import com.welretia.example.MainActivity;
import com.welretia.sdk.channel.analysis.WelretiaAllAnalysis;
import com.welretia.sdk.impl.WelretiaDefaultCSPhone;
import com.welretia.sdk.plugin.*;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.WelretiaCommunication;
import com.welretia.sdk.server.json.NewOrderData;
import com.welretia.sdk.utils.operation.AdsFilling;
import com.welretia.sdk.utils.operation.ResultsBean;
import com.welretia.sdk.utils.operation.SwitchManager;
import com.welretia.standin.ChannelBilling;
import com.welretia.tuttidata.api.TuttiData;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The example app as the SDK's host. Robolectric keeps static fields from one test to the next, so
 * each test ends by dropping the SDK's singletons, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    @After
    public void newProcess() throws Exception {
        // Each class listed must declare a static field named exactly "instance". getDeclaredField
        // looks only at that class and not its superclasses, so a renamed or inherited field
        // throws NoSuchFieldException and fails the teardown. The null target works because the
        // fields are static.
        for (Class<?> type : new Class<?>[]{WelretiaSDK.class, PluginFactory.class, WelretiaDefaultCSPhone.class,
                WelretiaCommunication.class, WelretiaAnalytics.class, WelretiaUser.class, WelretiaPay.class,
                WelretiaDeliver.class, WelretiaShare.class, WelretiaNotification.class, WelretiaOtherAds.class,
                WelretiaExtraFloatBall.class, WelretiaFloatBall.class, WelretiaAds.class, SwitchManager.class,
                ResultsBean.class, AdsFilling.class, TuttiData.class}) {
            set(type, null, "instance", null);
        }
        set(TalkingDataSDK.class, null, "initialized", false);
        ((List<?>) get(ChannelBilling.class, null, "owned")).clear();
        // ChannelBilling's paid flag and owned list are static, so a purchase set up in one test
        // would otherwise still be there in the next.
        ChannelBilling.setPaid(false);
        WelretiaAllAnalysis.isInit = false;
        // Reset to "0" so that ServerTest's waits on the value "1" prove that the current test's
        // server answer was read.
        SwitchManager.splashAdSwitch = "0";
    }

    /** Records what each listener is told, one line a call. */
    protected static class Answers extends ArrayList<String> implements IInitListener, IPayListener, IQueryListener,
            IConsumeListener, INewOrderListener, ICSPhoneUiListener, IAdsListener, IShareUiListener, OnTuInitListener {
        /**
         * One class answers every listener interface, so one list shows the order of all callbacks
         * across calls.
         */
        public void onInitialized(UserInfo userInfo) { add("user " + userInfo.getUserId()); }
        public void onInitializeFailed(String message) { add("initFailed " + message); }
        /**
         * Joins the four result fields with slashes, as in "paid
         * gem/<cpOrderId>/<name>/<extension>", which ServerTest matches with a regex.
         */
        public void onPaid(PayResult r) { add("paid " + r.getProductId() + "/" + r.getCpOrderId() + "/" + r.getProductName() + "/" + r.getExtension()); }
        public void onPayFailed(String message) { add("payFailed " + message); }
        /**
         * The overloads of onSuccess differ only by parameter type: Inventory is the query answer,
         * NewOrderData is the order answer and the no-argument form is the consume answer.
         */
        public void onSuccess(Inventory inventory) { add("inventory " + inventory.getProductIds()); }
        public void onSuccess(NewOrderData data) { add("order " + data.getOrderId()); }
        public void onSuccess() { add("consumed"); }
        public void onFailure(String message) { add("failure " + message); }
        /**
         * onSucceed(String) and onFailed() are the phone answers, while onSucceed() and
         * onFailed(String) further down serve the other listeners, so the recorded words tell them
         * apart.
         */
        public void onSucceed(String phone) { add("phone " + phone); }
        public void onFailed() { add("phoneFailed"); }
        public void onAdsLoaded() { add("loaded"); }
        public void onAdsComplete() { add("complete"); }
        public void onSucceed() { add("succeed"); }
        public void onFailed(String message) { add("failed " + message); }
    }

    /** Starts the game activity, agrees to the privacy agreement and grants its permissions. */
    protected static MainActivity signIn() {
        // setup() carries the activity through create, start and resume, so the SDK's agreement
        // dialog is already up when Agree is clicked.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.clickButton("Agree");
        Launcher.grantPermissions(game);
        return game;
    }

    /** Sets a developer config value, as at_developer_config.properties would. */
    @SuppressWarnings("unchecked")
    protected static void config(String key, String value) throws Exception {
        // Writes straight into the private "configs" map of the SDK's SDKParams, so WelretiaSDK
        // must already be built with its params loaded, as after signIn. The change lasts until
        // newProcess drops the singleton, and a null value is put into the map as given.
        Map<String, String> configs = (Map<String, String>) get(SDKParams.class, WelretiaSDK.getInstance().getSDKParams(), "configs");
        configs.put(key, value);
    }

    /** Lists a plug-in class under a type name, as at_plugin_config.properties would; null unlists it. */
    @SuppressWarnings("unchecked")
    protected static void plugin(String typeName, Class<?> type) throws Exception {
        // Works on the map that PluginFactory keeps from type name to class name. The plug-in is
        // only built when the SDK next asks the factory for that type, so tests list it before
        // that point.
        Map<String, String> plugins = (Map<String, String>) get(PluginFactory.class, PluginFactory.getInstance(), "supportedPlugins");
        if (type == null) {
            plugins.remove(typeName);
        } else {
            plugins.put(typeName, type.getName());
        }
    }

    /**
     * Returns each message of the tag followed by a newline. For example, one init call gives
     * "init [..]\n", and a tag that logged nothing gives the empty string.
     */
    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Runs the main looper until the condition holds, for work that other threads hand to it. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about 5 s), running the main looper through
        // Launcher.idle each round, because background threads post their answers to it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            Launcher.idle(0);
        }
        // Checks once more after the loop, so a condition that became true in the last round still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Asserts that the action ends the process with System.exit. */
    @SuppressWarnings("removal")
    protected static void assertExits(Runnable action) {
        // Replaces the SecurityManager so that System.exit throws instead of ending the JVM. The
        // empty checkPermission allows everything else, including the restore in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, which the catch below does not take, so an action
            // that returns normally fails the test.
            fail("the process went on");
        } catch (SecurityException e) {
            // Any other SecurityException is also caught here, and it fails because its message
            // does not begin with "exit".
            assertTrue(e.getMessage().startsWith("exit"));
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * Reads a declared field of exactly this class, which may be private; pass a null target for a
     * static field.
     */
    protected static Object get(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    protected static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
