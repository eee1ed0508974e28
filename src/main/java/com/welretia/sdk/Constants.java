/*
 * Holds the SDK version string and the integer type ids 1 to 15 that name each plugin category.
 * The plugin interfaces expose their category through a PLUGIN_TYPE field set from one of these
 * ids. pluginTypeNameOf turns an id back into a readable name for logs and lookups.
 */
package com.welretia.sdk;

/**
 * 保存一些常量的属性
 */
public class Constants {

    /**
     * 版本号
     */
    public static final String VERSION_CODE = "v4.2.2b20230815";

    /**
     * The ids run from 1 to 15 with no gaps or duplicates. A new type also needs a case in
     * pluginTypeNameOf, or it is reported as "Unknown".
     */
    public static final int PLUGIN_TYPE_USER = 1;

    public static final int PLUGIN_TYPE_PAY = 2;

    public static final int PLUGIN_TYPE_PUSH = 3;

    public static final int PLUGIN_TYPE_SHARE = 4;

    public static final int PLUGIN_TYPE_ANALYTICS = 5;

    public static final int PLUGIN_TYPE_DOWNLOAD = 6;

    public static final int PLUGIN_TYPE_ADS = 7;

    public static final int PLUGIN_TYPE_DELIVER = 8;

    public static final int PLUGIN_TYPE_NOTIFICATION = 9;

    public static final int PLUGIN_TYPE_EXTRAUSER = 10;
    
    public static final int PLUGIN_TYPE_OTHERADS = 11;

    public static final int PLUGIN_TYPE_CSPHONE = 12;

    public static final int PLUGIN_TYPE_FLOATBALL = 13;

    public static final int PLUGIN_TYPE_EXTRAFLOATBALL = 14;

    public static final int PLUGIN_TYPE_EXTRAADS = 15;

    /**
     * Maps each id to a fixed name through a switch with one return per case, so no case falls
     * through.
     */
    public static String pluginTypeNameOf(int pluginType) {
        switch (pluginType) {
            case PLUGIN_TYPE_USER:
                return "User";
            case PLUGIN_TYPE_PAY:
                return "Pay";
            case PLUGIN_TYPE_PUSH:
                return "Push";
            case PLUGIN_TYPE_SHARE:
                return "Share";
            case PLUGIN_TYPE_ANALYTICS:
                return "Analysis";
            case PLUGIN_TYPE_DOWNLOAD:
                return "Download";
            case PLUGIN_TYPE_ADS:
                return "Ads";
            case PLUGIN_TYPE_DELIVER:
                return "Deliver";
            case PLUGIN_TYPE_NOTIFICATION:
                return "Notification";
            case PLUGIN_TYPE_EXTRAUSER:
                return "ExtraUser";
            case PLUGIN_TYPE_OTHERADS:
                return "OtherAds";
            case PLUGIN_TYPE_CSPHONE:
                return "CSPhone";
            case PLUGIN_TYPE_FLOATBALL:
                return "FloatBall";
            case PLUGIN_TYPE_EXTRAFLOATBALL:
                return "ExtraFloatBall";
            case PLUGIN_TYPE_EXTRAADS:
                return "ExtraAds";
        }
        // Reached for any id outside 1 to 15, for example 0, -1 or 16.
        return "Unknown";
    }
}
