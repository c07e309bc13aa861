/*
 * Result page. In initView it fires the payment request without awaiting its answer, then posts a
 * poll task that asks for the order's result every 2000 ms. The poll task's callback hands a
 * result to showResult, which stops polling, stores the code in PayManager and shows the message.
 * When the code is not "200", showResult offers a switch to Alipay, and the Alipay result calls
 * onAlipayStatus, which sets retries back to 0 and restarts polling at once.
 */
package com.vivo.sdkplugin.payment.flow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.sdkplugin.payment.model.PayResult;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.net.RequestCallback;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.net.RequestHelper;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.ui.CommonDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay page 19: sends the payment it was opened with, then polls the order's result until it is
 * paid or the retries run out, and shows it. An unpaid result offers Alipay.
 */
public final class PayResultActivity extends PayBaseActivity {
    /**
     * Delay before the first poll and between polls, in milliseconds.
     */
    static final long POLL_INTERVAL_MS = 2000;
    /**
     * A copy of the page's map, sent unchanged as the params of both the payment and every poll.
     */
    private final HashMap params;
    /**
     * Set back to 0 by onAlipayStatus so a new round of polls starts fresh.
     */
    int retryCount;
    PayResult payResult;
    private TextView resultView;
    private View confirmButton;
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            RequestHelper.request(activity, 1, Constants.URL_PAY_RESULT, params, new PayResultCallback(PayResultActivity.this), new PayResultResponseParser(activity));
            // Reposts itself right after sending, so polls go out every 2000 ms without waiting
            // for answers and continue until stopPolling removes the task.
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };
    /** Takes the initParam of the pay init request and pays it with Alipay. */
    final RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onSuccess(ResponseData data) {
            // The response data is passed on as a string, so a null data becomes "null".
            new AlipayPayTask(PayResultActivity.this).execute(String.valueOf(data.getData()));
        }

        @Override
        public void onError(RequestError error) {
            // On failure no payment starts; the error text replaces the result text.
            resultView.setText(error.getMessage());
        }
    };

    public PayResultActivity(Activity activity, Map map) {
        super(activity, map);
        this.params = new HashMap(map);
    }

    @Override
    public final void initView() {
        super.initView();
        setLayout("vivo_payment_pay_result_layout");
        this.resultView = (TextView) findView("vivo_payment_result_text");
        this.confirmButton = findView("vivo_payment_result_confirm");
        // No callback, so the payment's answer is never awaited; the result comes only from
        // polling.
        RequestHelper.request(this.activity, 1, Constants.URL_PAY, this.params, null, new NullResponseParser(this, this.activity));
        // The first poll waits 2000 ms after the payment request is sent.
        this.handler.postDelayed(this.pollTask, POLL_INTERVAL_MS);
    }

    /** Shows the result; an unpaid one also offers Alipay. */
    final void showResult(PayResult result) {
        // Polling stops first, so no late poll can call showResult a second time.
        stopPolling();
        // A code that is not numeric, or null, throws NumberFormatException here, before anything
        // is shown.
        PayManager.getInstance(this.activity).setResultCode(Integer.parseInt(result.getCode()));
        this.resultView.setText(result.getMessage());
        this.confirmButton.setVisibility(View.VISIBLE);
        this.confirmButton.setOnClickListener(new ConfirmPayClickListener(this, null));
        // Compares strings, so "200" must match exactly; any other code offers the Alipay switch.
        if (!"200".equals(result.getCode())) {
            CommonDialog dialog = new CommonDialog(this.activity, ResourceUtils.getString("vivo_payment_switch_alipay"));
            // The switch listener gets whether this page's payChannel is exactly "1".
            dialog.setPositiveButton(ResourceUtils.getString("vivo_payment_type_alipay"), new PaySwitchClickListener(this, dialog, "1".equals(this.payChannel)));
            dialog.setNegativeButton(ResourceUtils.getString("vivo_no"), null);
            dialog.show();
        }
    }

    /** Alipay is done with its status: poll the order's result again. */
    final void onAlipayStatus(int status) {
        // The status is only logged; the server's result decides what is shown.
        LogUtils.d("PayResultActivity", "onAlipayStatus, status = " + status);
        this.retryCount = 0;
        this.resultView.setText(ResourceUtils.getString("vivo_payment_result_waiting"));
        // Posted without delay, so the first poll runs at once and then every 2000 ms.
        this.handler.post(this.pollTask);
    }
}
