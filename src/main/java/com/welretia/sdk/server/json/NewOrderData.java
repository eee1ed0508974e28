/*
 * Immutable result of a server order, carrying only the orderId the server returned.
 */
package com.welretia.sdk.server.json;

/**
 * 服务端下单返回的数据
 */
public class NewOrderData {

    private final String orderId;

    public NewOrderData(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
