/*
 * Signs request params with a key: ParamSigner.signWithKey with its arguments in params-first
 * order.
 */
package com.vivo.sdkplugin.payment.util;

import com.bbk.payment.util.ParamSigner;

import java.util.Map;

/**
 * The yid of a request: its params signed with the order's or the account's key.
 */
public final class SignUtils {

    public static String sign(Map params, String key) {
        return ParamSigner.signWithKey(key, params);
    }
}
