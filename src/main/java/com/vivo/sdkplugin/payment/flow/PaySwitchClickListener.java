/*
 * Handles a dialog button on a PayResultActivity. It closes the dialog, sends a signed pay-init
 * request with payChannel "1" and the order's uid and token, and reports which variant was
 * clicked. The reply goes to the owner's requestCallback, with PayInitParser pulling out
 * initParam.
 */
package com.vivo.sdkplugin.payment.flow;

import android.view.View;

import com.vivo.sdkplugin.payment.util.MoneyFormatter;
import com.vivo.sdkplugin.payment.util.SignUtils;
import com.vivo.unionsdk.AppInfo;
import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.net.RequestHelper;
import com.vivo.unionsdk.report.Reporter;
import com.vivo.unionsdk.ui.CommonDialog;

import java.util.HashMap;

final class PaySwitchClickListener implements View.OnClickListener {
    final boolean isAlipayChannel;
    final PayResultActivity owner;
    final CommonDialog dialog;

    PaySwitchClickListener(PayResultActivity payResultActivity, CommonDialog dialog, boolean isAlipayChannel) {
        this.owner = payResultActivity;
        this.dialog = dialog;
        this.isAlipayChannel = isAlipayChannel;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        HashMap params = MoneyFormatter.buildBaseParams(this.owner.activity, this.owner.packageName);
        params.put("uid", this.owner.payOrder.getUid());
        params.put("token", this.owner.payOrder.getToken());
        params.put("payChannel", "1");
        params.put("appId", AppInfo.getAppId(this.owner.activity, this.owner.packageName));
        params.put("signFrom", "3");
        // yid is computed after every other parameter is added, over the params as they stand,
        // using the order's sign key; a parameter put after this line would not be part of what
        // was signed.
        params.put("yid", SignUtils.sign(params, this.owner.payOrder.getSignKey()));
        RequestHelper.request(this.owner.activity, 1, Constants.URL_PAY_INIT, params, this.owner.requestCallback, new PayInitParser(this, this.owner.activity));
        // When isAlipayChannel is true, event 095 is reported, and 093 otherwise. Both use sdk
        // type 1 rather than the owner's value.
        if (this.isAlipayChannel) {
            Reporter.report(this.owner.activity, "095", "--", this.owner.packageName, this.owner.payOrder.getUid(), 1);
        } else {
            Reporter.report(this.owner.activity, "093", "--", this.owner.packageName, this.owner.payOrder.getUid(), 1);
        }
    }
}
