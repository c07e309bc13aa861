/*
 * Handles the cancel button of a payment dialog. It reports result -1 with an empty message for
 * the owner's package, records result code -602, stops the owner's polling and then closes the
 * dialog.
 */
package com.vivo.sdkplugin.payment.flow;

import android.view.View;

import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.unionsdk.ui.CommonDialog;

final class CancelPayClickListener implements View.OnClickListener {
    final PayBaseActivity owner;
    final CommonDialog dialog;

    CancelPayClickListener(PayBaseActivity payBaseActivity, CommonDialog dialog) {
        this.owner = payBaseActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PayManager.getInstance(this.owner.activity).notifyPayResult(this.owner.packageName, -1, "");
        PayManager.getInstance(this.owner.activity).setResultCode(-602);
        this.owner.stopPolling();
        this.dialog.dismiss();
    }
}
