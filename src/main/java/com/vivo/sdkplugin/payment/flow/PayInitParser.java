/*
 * Parses the pay-init response for PaySwitchClickListener by storing the value under "initParam"
 * as the ResponseData's data.
 */
package com.vivo.sdkplugin.payment.flow;

import android.content.Context;

import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

final class PayInitParser extends ResponseParser {
    final PaySwitchClickListener owner;

    PayInitParser(PaySwitchClickListener paySwitchClickListener, Context context) {
        super(context);
        this.owner = paySwitchClickListener;
    }

    @Override
    public final ResponseData parse(JSONObject json) throws JSONException {
        ResponseData data = new ResponseData();
        // JSONObject.get throws JSONException when "initParam" is absent, which is why parse
        // declares it.
        data.setData(json.get("initParam"));
        return data;
    }
}
