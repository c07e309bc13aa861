/*
 * Receives the outcome of a PayResultActivity result request and decides whether to show it, using
 * the owner's retryCount as a shared counter. A code of 201, whether sent by the server or built
 * here on error, is held back while retryCount is below 4.
 */
package com.vivo.sdkplugin.payment.flow;

import com.vivo.sdkplugin.payment.model.PayResult;
import com.vivo.unionsdk.net.RequestCallback;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.net.ResponseData;

final class PayResultCallback implements RequestCallback {
    final PayResultActivity owner;

    PayResultCallback(PayResultActivity payResultActivity) {
        this.owner = payResultActivity;
    }

    @Override
    public final void onError(RequestError error) {
        // Retries are counted until the limit, then a failure result is delivered
        if (this.owner.retryCount < 4) {
            this.owner.retryCount++;
            return;
        }
        PayResult payResult = new PayResult();
        payResult.setCode("201");
        payResult.setMessage(error.getMessage());
        this.owner.showResult(payResult);
    }

    @Override
    public final void onSuccess(ResponseData data) {
        PayResult payResult = (PayResult) data;
        // The latest result is stored on the owner even when it is held back for another try.
        this.owner.payResult = payResult;
        if (payResult.getCode().equals("201") && this.owner.retryCount < 4) {
            this.owner.retryCount++;
            return;
        }
        this.owner.showResult(payResult);
    }
}
