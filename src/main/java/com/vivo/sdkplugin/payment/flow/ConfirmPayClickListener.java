/*
 * Handles the confirm button of a payment-result dialog. It stops the owner's polling, dismisses
 * the dialog if there is one, and reports event 074 with the owner's channel and the current
 * result code joined by "*#*". It then finishes the owner page.
 */
package com.vivo.sdkplugin.payment.flow;

import android.view.View;

import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.unionsdk.report.Reporter;
import com.vivo.unionsdk.ui.CommonDialog;

final class ConfirmPayClickListener implements View.OnClickListener {
    final PayBaseActivity owner;
    final CommonDialog dialog;

    ConfirmPayClickListener(PayBaseActivity payBaseActivity, CommonDialog dialog) {
        this.owner = payBaseActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.stopPolling();
        // The dialog may be null here; the report and finish still run.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        Reporter.report(this.owner.activity, "074", this.owner.payChannel + "*#*" + PayManager.getInstance(this.owner.activity).getResultCode(), this.owner.packageName, this.owner.payOrder.getUid(), this.owner.sdkType);
        this.owner.finish();
    }
}
