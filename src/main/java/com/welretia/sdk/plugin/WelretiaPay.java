/*
 * Keeps the Pay plugin from PluginFactory and starts payments with either full PayParams or only a
 * product id and user id. Both overloads first hand the listener to WelretiaSDK, then either call
 * the plugin or, with no plugin, call onPayFailed at once, so the listener must not be null.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.IPay;
import com.welretia.sdk.IPayListener;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.WelretiaSDK;

/**
 * Singleton that routes payments to the Pay plugin. The plugin reports back through
 * WelretiaSDK.onPaid / onPayFailed, which reach the listener set here.
 */
public class WelretiaPay {
    private static final String NO_PLUGIN = "The Pay plugin is not inited or inited failed.";
    private static WelretiaPay instance;
    private IPay payPlugin;

    private WelretiaPay() {}

    public static WelretiaPay getInstance() {
        if (instance == null) {
            instance = new WelretiaPay();
        }

        return instance;
    }

    public void init() {
        // The configured class must implement IPay, or this cast throws ClassCastException.
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
    }

    public void pay(PayParams data, IPayListener listener) {
        // Handed over before the null check, so the SDK receives the listener even for a payment
        // that fails right here.
        WelretiaSDK.getInstance().setPayListener(listener);
        if (payPlugin == null) {
            listener.onPayFailed(NO_PLUGIN);
            return;
        }
        payPlugin.pay(data);
    }

    public void pay(String productId, String userId, IPayListener listener) {
        WelretiaSDK.getInstance().setPayListener(listener);
        if (payPlugin == null) {
            listener.onPayFailed(NO_PLUGIN);
            return;
        }
        payPlugin.pay(productId, userId);
    }
}
