/*
 * Order fields held in one string map under the names the game used. The card setters write into
 * that same map, so card data sits beside the order fields. PayRequestPresenter reads all of them
 * to build a card payment request.
 */
package com.vivo.sdkplugin.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * An order as the game gave it, by the names uid, token, signKey, signature, appId, orderNumber,
 * orderAmount, rechargeOrderNumber, rechargeOrderAmount and recharge ("true" for a recharge),
 * and the card it is paid with.
 */
public final class PayOrder {
    /**
     * Holds the caller's fields and the card fields in one map, so a card setter could overwrite
     * an order field with the same name.
     */
    private final HashMap<String, String> fields;

    public PayOrder(Map<String, String> orderFields) {
        // Copied at construction, so later changes to the caller's map do not reach the order.
        this.fields = new HashMap<String, String>(orderFields);
    }

    public String getUid() {
        // Each getter returns null when its name is absent.
        return this.fields.get("uid");
    }

    public String getToken() {
        return this.fields.get("token");
    }

    public String getSignKey() {
        return this.fields.get("signKey");
    }

    public String getSignature() {
        return this.fields.get("signature");
    }

    public String getAppId() {
        return this.fields.get("appId");
    }

    public String getOrderNumber() {
        return this.fields.get("orderNumber");
    }

    public String getOrderAmount() {
        return this.fields.get("orderAmount");
    }

    public String getRechargeOrderNumber() {
        return this.fields.get("rechargeOrderNumber");
    }

    public String getRechargeOrderAmount() {
        return this.fields.get("rechargeOrderAmount");
    }

    public boolean isRecharge() {
        // Only the exact lowercase string "true" counts; "TRUE", "1" or a missing value all mean a
        // plain order.
        return "true".equals(this.fields.get("recharge"));
    }

    public String getCardType() {
        return this.fields.get("cardType");
    }

    public void setCardType(String cardType) {
        // The card fields are null until these setters run, and PayRequestPresenter sends whatever
        // they hold at that moment.
        this.fields.put("cardType", cardType);
    }

    public String getCardNumber() {
        return this.fields.get("cardNumber");
    }

    public void setCardNumber(String cardNumber) {
        this.fields.put("cardNumber", cardNumber);
    }

    public String getCardPassword() {
        return this.fields.get("cardPassword");
    }

    public void setCardPassword(String cardPassword) {
        this.fields.put("cardPassword", cardPassword);
    }

    public String getCardAmount() {
        return this.fields.get("cardAmount");
    }

    public void setCardAmount(String cardAmount) {
        this.fields.put("cardAmount", cardAmount);
    }
}
