/*
 * Posts event, value, packageName, uid and sdkType as a form to Constants.URL_REPORT, with no
 * callback and no parser, so a failure goes unseen.
 */
package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.Constants;
import com.vivo.unionsdk.net.RequestHelper;

import java.util.HashMap;

/**
 * Sends an event to the payment host; its answer is not used.
 */
public final class Reporter {

    public static void report(Context context, String event, String value, String packageName, String uid, int sdkType) {
        HashMap params = new HashMap();
        params.put("event", event);
        params.put("value", value);
        params.put("packageName", packageName);
        params.put("uid", uid);
        // A null value among these is left out of the form by the encoder rather than sent as
        // text.
        params.put("sdkType", String.valueOf(sdkType));
        RequestHelper.request(context, 1, Constants.URL_REPORT, params, null, null);
    }
}
