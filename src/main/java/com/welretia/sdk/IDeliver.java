/*
 * Delivery plugin: consume a bought product by id and order, or query a user's inventory for a
 * list of product ids; both answer through listeners.
 */
package com.welretia.sdk;

import java.util.List;

/**
 * 发货(库存查询与消耗)接口
 */
public interface IDeliver {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_DELIVER;

    void consumePurchase(String productId, String extension, String cpOrderId, IConsumeListener listener);

    void queryInventory(String userId, List<String> productIds, IQueryListener listener);
}
