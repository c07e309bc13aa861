/*
 * Shared request constants: the key that payment request xids are made with, and the endpoints of
 * card payment, payment, result polling, pay init and reporting.
 */
package com.vivo.unionsdk;

public final class Constants {
    /** The key the xid of a payment request is made with. */
    public static final String XID_KEY = "unionsdk.xid";
    /**
     * PayRequestPresenter posts card payments here.
     */
    public static final String URL_CARD_PAY = "http://payhost.example/pay/card";
    /**
     * PayResultActivity sends the payment here once, then polls the next endpoint.
     */
    public static final String URL_PAY = "http://payhost.example/pay/pay";
    public static final String URL_PAY_RESULT = "http://payhost.example/pay/result";
    public static final String URL_PAY_INIT = "http://payhost.example/pay/init";
    public static final String URL_REPORT = "http://payhost.example/report";
}
