/*
 * Holds the address the payment records list is requested from.
 */
package com.vivo.unionsdk;

public final class UrlConstants {
    public static final String DEAL_RECORD_URL = "http://payhost.example/pay/records";
}
