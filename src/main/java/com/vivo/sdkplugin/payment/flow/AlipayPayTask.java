/*
 * Runs the Alipay SDK's PayTask on a background thread. The numeric result status is then passed
 * back to the owning PayResultActivity on the main thread.
 */
package com.vivo.sdkplugin.payment.flow;

import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.vivo.sdkplugin.payment.result.PayResultParser;
import com.vivo.unionsdk.LogUtils;

public final class AlipayPayTask extends AsyncTask {
    final PayResultActivity owner;

    protected AlipayPayTask(PayResultActivity payResultActivity) {
        this.owner = payResultActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // params[0] must be the order string. The true flag asks PayTask to show its loading UI
        // while it pays.
        String pay = new PayTask(this.owner.activity).pay((String) params[0], true);
        LogUtils.d("PayResultActivity", "doInBackground, result = " + pay);
        // parseInt throws NumberFormatException if the parsed status text is not a number.
        return Integer.parseInt(new PayResultParser(pay).getResultStatus());
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.owner.onAlipayStatus((Integer) result);
    }
}
