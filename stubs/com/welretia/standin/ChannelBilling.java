package com.welretia.standin;

import android.app.Activity;

import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.IDeliver;
import com.welretia.sdk.IPay;
import com.welretia.sdk.IQueryListener;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.PayResult;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.WelretiaUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a channel's billing plug-in (a billing service is not rebuilt here). Every payment
 * answers unpaid unless a test's own call to setPaid(true) says otherwise; what was bought can be
 * queried and consumed once.
 */
public class ChannelBilling implements IPay, IDeliver {
    private static boolean paid = false;
    private static final List<String> owned = new ArrayList<String>();

    public ChannelBilling(Activity activity) {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    public void pay(PayParams data) {
        if (!paid) {
            WelretiaSDK.getInstance().onPayFailed("unpaid: " + data.getProductId());
            return;
        }
        owned.add(data.getProductId());
        WelretiaSDK.getInstance().onPaid(new PayResult(data.getProductId(), data.getCpOrderId(),
                data.getProductName(), data.getExtension()), Double.parseDouble(data.getPrice()));
    }

    @Override
    public void pay(String productId, String userId) {
        pay(new PayParams(productId, productId, "", "0", userId, WelretiaUtil.generateOrderId(), ""));
    }

    @Override
    public void consumePurchase(String productId, String extension, String cpOrderId, IConsumeListener listener) {
        if (owned.remove(productId)) {
            listener.onSuccess();
        } else {
            listener.onFailure("not owned: " + productId);
        }
    }

    @Override
    public void queryInventory(String userId, List<String> productIds, IQueryListener listener) {
        List<String> result = new ArrayList<String>();
        for (String productId : productIds) {
            if (owned.contains(productId)) {
                result.add(productId);
            }
        }
        WelretiaSDK.getInstance().onQuery(new Inventory(result));
    }
}
