package com.alipay.sdk.app;

import android.app.Activity;

/**
 * STAND-IN for the Alipay SDK's PayTask, which no registry serves. Billing is not rebuilt here:
 * every payment answers unpaid, in the SDK's result format.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored; unlike the SDK, no payment runs.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={unpaid: billing is a stand-in};result={}";
    }
}
