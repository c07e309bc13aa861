/*
 * Response parser for a PayResultActivity request that ignores the JSON body and returns null for
 * every response.
 */
package com.vivo.sdkplugin.payment.flow;

import android.content.Context;

import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONObject;

final class NullResponseParser extends ResponseParser {
    final PayResultActivity owner;

    NullResponseParser(PayResultActivity payResultActivity, Context context) {
        super(context);
        this.owner = payResultActivity;
    }

    @Override
    public final ResponseData parse(JSONObject json) {
        return null;
    }
}
