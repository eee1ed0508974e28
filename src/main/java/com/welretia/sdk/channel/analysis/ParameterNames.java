/*
 * Gathers, in one package-private class, the metadata key names the analytics channel reads: app
 * ids, channels and pay channels for TalkingData, Umeng and TuttiData, plus a debug switch.
 */
package com.welretia.sdk.channel.analysis;

class ParameterNames {
    public static final String TD_APPID = "TD_APPID";
    public static final String TDAD_APPID = "TDAD_APPID";
    public static final String TD_CHANNEL = "TD_CHANNEL";
    public static final String TDAD_CHANNEL = "TDAD_CHANNEL";
    public static final String TD_PAY_CHANNEL = "TD_PAY_CHANNEL";
    public static final String TDAD_PAY_CHANNEL = "TDAD_PAY_CHANNEL";

    public static final String UM_APPID = "UM_APPID";
    public static final String UM_CHANNEL = "UM_CHANNEL";
    public static final String UM_PAY_CHANNEL = "UM_PAY_CHANNEL";

    /**
     * TuttiData app id and secret are passed to TuttiData.init, and its pay channel is sent with
     * each successful charge.
     */
    public static final String TUTTIDATA_APPID = "TUTTIDATA_APPID";
    public static final String TUTTIDATA_APPSECRET = "TUTTIDATA_APPSECRET";
    public static final String TUTTIDATA_CHANNEL = "TUTTIDATA_CHANNEL";
    public static final String TUTTIDATA_PAY_CHANNEL = "TUTTIDATA_PAY_CHANNEL";

    /**
     * When this metadata boolean is true, onProxyCreate initializes analytics even without stored
     * privacy consent.
     */
    public static final String ANALYSIS_DEBUG = "ANALYSIS_DEBUG";

}
