/*
 * Sends a signed card payment request for an order and turns the outcome into PayManager
 * notifications for the package. start must run before either callback, because the callbacks need
 * the package name that start stores. Success tells status listeners to go on to pay; failure
 * reaches the package's PayListeners as code -1.
 */
package com.vivo.sdkplugin.payment.flow;

import android.app.Activity;

import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.sdkplugin.payment.PayOrder;
import com.vivo.sdkplugin.payment.util.MoneyFormatter;
import com.vivo.sdkplugin.payment.util.SignUtils;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.net.RequestCallback;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.net.RequestHelper;
import com.vivo.unionsdk.net.ResponseData;

import java.util.HashMap;

/**
 * Sends an order's card payment. When the host takes it, the package's page is told to go on to
 * pay; when it fails, the package's listeners hear the error.
 */
public final class PayRequestPresenter implements RequestCallback {
    private final Activity activity;
    private final PayOrder order;
    private final int channel;
    /**
     * Set only by start, so a callback before start would notify under a null package.
     */
    private String packageName;

    public PayRequestPresenter(Activity activity, PayOrder order, int channel) {
        this.activity = activity;
        this.order = order;
        this.channel = channel;
    }

    public final void start(String pPackageName) {
        this.packageName = pPackageName;
        HashMap params = MoneyFormatter.buildRechargeParams(this.activity, this.order, this.channel, pPackageName);
        // A recharge order sends its recharge order number, and a plain order sends its order
        // number.
        params.put("orderNumber", this.order.isRecharge() ? this.order.getRechargeOrderNumber() : this.order.getOrderNumber());
        // The card fields come from the order's setters; unset ones go out as null.
        params.put("cardType", this.order.getCardType());
        params.put("cardNumber", this.order.getCardNumber());
        params.put("cardPassword", this.order.getCardPassword());
        params.put("cardAmount", this.order.getCardAmount());
        // Signing comes after every other param, so yid covers all of them: md5 of the sorted
        // pairs followed by "&key=" and the signKey. A param added after this line would go
        // unsigned.
        params.put("yid", SignUtils.sign(params, this.order.getSignKey()));
        RequestHelper.request(this.activity, 1, Constants.URL_CARD_PAY, params, this, new OrderResponseParser(this, this.activity));
    }

    @Override
    public final void onSuccess(ResponseData data) {
        // The response data is not read; any success means jump to pay.
        PayManager.getInstance(this.activity).notifyJumpToPay(this.packageName);
    }

    @Override
    public final void onError(RequestError error) {
        // A nonzero code, so notifyPayResult passes the message to every PayListener, for instance
        // an open pay page, which closes.
        PayManager.getInstance(this.activity).notifyPayResult(this.packageName, -1, error.getMessage());
    }
}
