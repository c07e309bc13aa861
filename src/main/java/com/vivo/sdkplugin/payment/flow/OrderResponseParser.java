/*
 * Response parser for PayRequestPresenter requests that ignores the JSON body and returns a new
 * ResponseData with nothing set.
 */
package com.vivo.sdkplugin.payment.flow;

import android.content.Context;

import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONObject;

final class OrderResponseParser extends ResponseParser {
    final PayRequestPresenter owner;

    OrderResponseParser(PayRequestPresenter payRequestPresenter, Context context) {
        super(context);
        this.owner = payRequestPresenter;
    }

    @Override
    public final ResponseData parse(JSONObject json) {
        return new ResponseData();
    }
}
