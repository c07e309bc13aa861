/*
 * Holds the code and message of one poll response. PayResultResponseParser fills it;
 * PayResultActivity compares the code with "200" and parses it into an int.
 */
package com.vivo.sdkplugin.payment.model;

import com.vivo.unionsdk.net.ResponseData;

/**
 * The result of an order: code 200 is paid.
 */
public final class PayResult extends ResponseData {
    /**
     * Kept as text; null until setCode runs.
     */
    private String code;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
