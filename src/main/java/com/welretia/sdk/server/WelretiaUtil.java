/*
 * Makes order IDs: a random UUID with its hyphens removed, leaving 32 hex characters.
 */
package com.welretia.sdk.server;

import java.util.UUID;

public class WelretiaUtil {

    /**
     * 生成唯一的订单号
     */
    public static String generateOrderId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
