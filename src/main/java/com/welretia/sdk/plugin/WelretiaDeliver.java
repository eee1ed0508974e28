/*
 * Keeps the Deliver plugin built by PluginFactory and passes purchase consumption and inventory
 * queries to it. Without a plugin, each call fails at once through its listener with the same
 * message, so listeners must not be null. init must run first, and calling it again builds a fresh
 * plugin instance.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.IDeliver;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.WelretiaSDK;

import java.util.List;

/**
 * Singleton that routes inventory queries and consumption to the Deliver plugin. Query results
 * come back through WelretiaSDK.onQuery to the listener set here.
 */
public class WelretiaDeliver {
    private static final String NO_PLUGIN = "The Deliver plugin is not inited or inited failed.";
    private static WelretiaDeliver instance;
    private IDeliver deliverPlugin;

    private WelretiaDeliver() {}

    public static WelretiaDeliver getInstance() {
        if (instance == null) {
            instance = new WelretiaDeliver();
        }

        return instance;
    }

    public void init() {
        // The configured class must implement IDeliver, or this cast throws ClassCastException.
        deliverPlugin = (IDeliver) PluginFactory.getInstance().initPlugin(IDeliver.PLUGIN_TYPE);
    }

    public void consumePurchase(String productId, String extension, String cpOrderId, IConsumeListener listener) {
        if (deliverPlugin == null) {
            listener.onFailure(NO_PLUGIN);
            return;
        }
        deliverPlugin.consumePurchase(productId, extension, cpOrderId, listener);
    }

    public void queryInventory(String userId, List<String> productIds, IQueryListener listener) {
        // Handed to the SDK before the null check, so the SDK receives it even when the call fails
        // below.
        WelretiaSDK.getInstance().setQueryListener(listener);
        if (deliverPlugin == null) {
            listener.onFailure(NO_PLUGIN);
            return;
        }
        deliverPlugin.queryInventory(userId, productIds, listener);
    }
}
