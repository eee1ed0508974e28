/*
 * Robolectric checks of the rules beneath the SDK: which plugins PluginFactory builds, how
 * configuration reads fall back when values or the properties file are missing, and how the
 * current and logic channels come from META-INF entries in the installed APK. apkWith writes a
 * temporary zip and points the application's sourceDir at it, so the channel lookups read that
 * file.
 */
package com.welretia.sdk;

import static org.junit.Assert.*;

import android.app.Application;

import com.welretia.sdk.channel.splash.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The rules the jobs rest on: plug-in loading, configuration reads and the channel. */
public class RulesTest extends SdkTestCase {

    /** Makes the installed APK one that holds the given META-INF entries. */
    private static void apkWith(String... entries) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        apk.deleteOnExit();
        // Entries are written without content, since only their names vary between tests.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry("META-INF/" + entry));
            }
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
    }

    @Test
    public void pluginFactoryBuildsListedPluginsOnly() throws Exception {
        signIn();
        PluginFactory factory = PluginFactory.getInstance();
        // Each initPlugin call builds a new object rather than reusing one.
        assertNotSame(factory.initPlugin(IAnalytics.PLUGIN_TYPE), factory.initPlugin(IAnalytics.PLUGIN_TYPE));
        assertNotNull(factory.initPlugin(Constants.PLUGIN_TYPE_EXTRAUSER));
        assertNull(factory.initPlugin(Constants.PLUGIN_TYPE_ADS));
        // Classes that cannot serve as the plugin, such as String for Push, give null and a
        // load-failure log naming the class.
        plugin("Push", String.class);
        plugin("Download", RulesTest.class);
        assertNull(factory.initPlugin(Constants.PLUGIN_TYPE_PUSH));
        assertNull(factory.initPlugin(Constants.PLUGIN_TYPE_DOWNLOAD));
        assertTrue(logs("Welretia-core").contains("加载插件失败: java.lang.String"));
        // An unknown type number maps to Unknown.
        assertEquals("Unknown", Constants.pluginTypeNameOf(0));
    }

    @Test
    public void configReadsFallBackWhenTheFileIsMissing() throws Exception {
        WelretiaSDK sdk = WelretiaSDK.getInstance();
        assertEquals("example-app", sdk.getAppID());
        assertEquals("example-key", sdk.getAppKey());
        assertTrue(sdk.isSDKShowSplash());
        assertEquals("422", sdk.getSDKVersionCode());
        assertEquals("https://server.vendor.example/analytics", sdk.getAnalyticsURL());
        // Only a case-insensitive true counts: yes reads as false, TRUE as true.
        config("AT_SDK_SHOW_SPLASH", "yes");
        assertFalse(sdk.isSDKShowSplash());
        config("AT_SDK_SHOW_SPLASH", "TRUE");
        assertTrue(sdk.isSDKShowSplash());

        Application app = RuntimeEnvironment.getApplication();
        set(WelretiaSDK.class, sdk, "developInfo", new SDKParams(Utils.getAssetPropConfig(app, "absent.properties", true)));
        // With the SDK params rebuilt from a missing properties file, each getter gives its
        // default: a placeholder app ID, empty strings, false, a null URL and channel 0.
        assertEquals("YOUR_APP_ID", sdk.getAppID());
        assertEquals("", sdk.getAppKey());
        assertFalse(sdk.getPay2Ads());
        assertNull(sdk.getAnalyticsURL());
        assertFalse(sdk.isSDKShowSplash());
        assertEquals("", sdk.getSDKVersionCode());
        assertEquals(0, sdk.getCurrChannel());
    }

    @Test
    public void channel777IsMatchedFromTheApksChannelEntry() throws Exception {
        WelretiaSDK sdk = WelretiaSDK.getInstance();
        // Expected channels: 4 with the default setup, 3 for a known channel entry, the AT_Channel
        // value 777 for an unknown one, and 0 when no entry exists.
        assertEquals(4, sdk.getCurrChannel());
        config("AT_Channel", "777");
        apkWith("channel_Oppo");
        assertEquals(3, sdk.getCurrChannel());
        apkWith("channel_Nowhere_2");
        assertEquals("Nowhere_2", sdk.getChannelFromMeta());
        assertEquals(777, sdk.getCurrChannel());
        // An empty name after the channel_ prefix falls back to WelreTia.
        apkWith("channel_");
        assertEquals("WelreTia", sdk.getChannelFromMeta());
        apkWith();
        assertEquals(0, sdk.getCurrChannel());
    }

    @Test
    public void logicChannelIsReadFromTheApk() throws Exception {
        // The number in the atchannel_ entry becomes the logic channel. After the channel field is
        // reset to 0, an APK without that entry gives 0.
        apkWith("channel_Oppo", "atchannel_12");
        assertEquals(12, WelretiaSDK.getInstance().getLogicChannel());
        set(WelretiaSDK.class, WelretiaSDK.getInstance(), "channel", 0);
        apkWith("channel_Oppo");
        assertEquals(0, WelretiaSDK.getInstance().getLogicChannel());
    }
}
