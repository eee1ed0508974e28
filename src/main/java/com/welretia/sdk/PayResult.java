/*
 * Immutable report of a finished payment carrying the product id, the cpOrderId, the product name
 * and the extension string, all stored as given; IPayListener.onPaid receives one.
 */
package com.welretia.sdk;

/**
 * 支付结果
 */
public class PayResult {

    private final String productId;
    private final String cpOrderId;
    private final String productName;
    private final String extension;

    public PayResult(String productId, String cpOrderId, String productName, String extension) {
        this.productId = productId;
        this.cpOrderId = cpOrderId;
        this.productName = productName;
        this.extension = extension;
    }

    public String getProductId() {
        return productId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtension() {
        return extension;
    }
}
