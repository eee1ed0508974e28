/*
 * Wraps the product IDs a user owns; the getter returns the very list passed in.
 */
package com.welretia.sdk.server;

import java.util.List;

/**
 * 库存：用户已拥有的商品ID
 */
public class Inventory {

    private final List<String> productIds;

    public Inventory(List<String> productIds) {
        this.productIds = productIds;
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
