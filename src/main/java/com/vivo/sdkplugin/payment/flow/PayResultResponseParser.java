/*
 * Parses one poll response into a PayResult with its code and message for PayResultActivity.
 */
package com.vivo.sdkplugin.payment.flow;

import android.content.Context;

import com.vivo.sdkplugin.payment.model.PayResult;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the result of an order: its code and message.
 */
final class PayResultResponseParser extends ResponseParser {

    PayResultResponseParser(Context context) {
        super(context);
    }

    @Override
    public final ResponseData parse(JSONObject json) throws JSONException {
        PayResult payResult = new PayResult();
        // The code is required, so a response without it throws JSONException.
        payResult.setCode(json.getString("code"));
        // The message is optional and becomes "" when absent.
        payResult.setMessage(json.optString("msg"));
        return payResult;
    }
}
