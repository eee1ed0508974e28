/*
 * Holds one purchase request as plain strings, price included, so any number format stays as the
 * caller wrote it. Every field is fixed at construction except extension, which setExtension can
 * replace before the params reach IPay.pay. No field is checked, so nulls and empty strings pass
 * straight through.
 */
package com.welretia.sdk;

/**
 * 支付参数
 */
public class PayParams {

    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String price;
    private final String userId;
    private final String cpOrderId;
    private String extension;

    public PayParams(String productId, String productName, String productDesc, String price,
                     String userId, String cpOrderId, String extension) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.userId = userId;
        this.cpOrderId = cpOrderId;
        this.extension = extension;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getUserId() {
        return userId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
