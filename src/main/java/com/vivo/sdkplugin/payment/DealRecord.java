/*
 * Immutable row of the deal record list. PaymentCallback builds one from each JSON record.
 */
package com.vivo.sdkplugin.payment;

/**
 * One deal of an account: type 1 is a payment, any other a recharge.
 */
public final class DealRecord {
    private final String gameName;
    private final String dealTime;
    private final int dealType;
    private final String amount;

    /**
     * The time and the amount stay as the strings the server sent, and none of the values is
     * checked.
     */
    public DealRecord(String gameName, String dealTime, int dealType, String amount) {
        this.gameName = gameName;
        this.dealTime = dealTime;
        this.dealType = dealType;
        this.amount = amount;
    }

    public String getGameName() {
        return this.gameName;
    }

    public String getDealTime() {
        return this.dealTime;
    }

    public int getDealType() {
        return this.dealType;
    }

    public String getAmount() {
        return this.amount;
    }
}
