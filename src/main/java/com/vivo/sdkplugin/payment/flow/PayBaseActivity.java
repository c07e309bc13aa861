/*
 * Base of the pay pages. In initView it reads the package's order from PayManager and registers as
 * the package's PayListener. unregisterListeners undoes this and removes pending polls. A payment
 * error closes the page, and a back press asks before cancelling.
 */
package com.vivo.sdkplugin.payment.flow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.sdkplugin.payment.PayListener;
import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.sdkplugin.payment.PayOrder;
import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.ui.CommonDialog;

import java.util.Map;

/**
 * A pay page: it holds the package's order and the channel it is paid by, closes when the payment
 * fails or is cancelled, and asks before a back press cancels it.
 */
public abstract class PayBaseActivity extends BasePage implements PayListener {
    PayOrder payOrder;
    /**
     * Read from the page's map under "payChannel"; a value that is not a String fails the
     * constructor.
     */
    final String payChannel;
    /** Runs the page's pending work, its polling; stopPolling stops it. */
    final Handler handler = new Handler(Looper.getMainLooper());

    public PayBaseActivity(Activity activity, Map map) {
        super(activity, map);
        this.payChannel = (String) map.get("payChannel");
    }

    final void stopPolling() {
        // A null token removes every callback and message, so every pending poll task is dropped.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {
        super.initView();
        // Null when setOrder has not run for this package before the page opens.
        this.payOrder = PayManager.getInstance(this.activity).getOrder(this.packageName);
        // Registering ties the page to notifyPayResult, so any nonzero code for this package
        // closes it.
        PayManager.getInstance(this.activity).registerListener(this.packageName, this);
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        // Removes pending polls before unregistering, so no poll is left to run once the page is
        // closed.
        stopPolling();
        PayManager.getInstance(this.activity).unregisterListener(this.packageName, this);
    }

    @Override
    public final void onError(String message) {
        // The message is ignored; any failure simply closes the page.
        finish();
    }

    @Override
    public final boolean onBackPressed() {
        CommonDialog dialog = new CommonDialog(this.activity, ResourceUtils.getString("vivo_payment_cancel_ask"));
        // Yes is handled by CancelPayClickListener, and no leaves the page as it is.
        dialog.setPositiveButton(ResourceUtils.getString("vivo_yes"), new CancelPayClickListener(this, dialog));
        dialog.setNegativeButton(ResourceUtils.getString("vivo_no"), null);
        dialog.show();
        // Returning true consumes the press, so only the dialog can lead to cancelling.
        return true;
    }
}
