/*
 * Converts amounts between fen and yuan with BigDecimal, so no floating-point rounding creeps in.
 * It also builds the base and recharge param maps of payment requests, and it creates the
 * PayRequestPresenter for a channel.
 */
package com.vivo.sdkplugin.payment.util;

import android.app.Activity;
import android.os.Build;

import com.vivo.sdkplugin.payment.PayOrder;
import com.vivo.sdkplugin.payment.flow.PayRequestPresenter;
import com.vivo.unionsdk.DeviceUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Amounts between fen and yuan, and the params that every payment request carries.
 */
public final class MoneyFormatter {

    /** An amount in fen shown in yuan: 1050 gives "10.5". */
    public static String format(long fen) {
        // Example: 1000 becomes 10.00, and stripping the zeros gives 1E+1, which toPlainString
        // prints as "10"; 0 prints as "0".
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /** An amount in yuan in fen: "10.5" gives 1050. */
    public static long convertAmount(String yuan) {
        // Digits beyond fen are cut off: "10.505" gives 1050. Text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(yuan).movePointRight(2).longValue();
    }

    public static HashMap buildBaseParams(Activity activity, String packageName) {
        HashMap params = new HashMap();
        params.put("version", "2.0.8");
        params.put("packageName", packageName);
        params.put("model", Build.MODEL);
        // Null when the IMEI cannot be read, so the params then carry a null imei.
        params.put("imei", DeviceUtils.getImei(activity));
        return params;
    }

    /**
     * Adds the account and app fields to the base params; PayRequestPresenter then adds the order
     * and card fields and the signature.
     */
    public static HashMap buildRechargeParams(Activity activity, PayOrder order, int channel, String packageName) {
        HashMap params = buildBaseParams(activity, packageName);
        params.put("uid", order.getUid());
        params.put("token", order.getToken());
        params.put("appId", order.getAppId());
        params.put("payChannel", String.valueOf(channel));
        return params;
    }

    public static PayRequestPresenter createPayTask(int channel, Activity activity, PayOrder order) {
        // Only constructs the presenter; nothing is sent until start is called.
        return new PayRequestPresenter(activity, order, channel);
    }
}
