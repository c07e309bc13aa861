/*
 * Subclasses turn the parsed JSON body into ResponseData; a JSONException thrown by parse reaches
 * the callback's onError through RequestHelper.
 */
package com.vivo.unionsdk.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the JSON answer of a request.
 */
public abstract class ResponseParser {
    protected Context context;

    public ResponseParser(Context context) {
        this.context = context;
    }

    public abstract ResponseData parse(JSONObject json) throws JSONException;
}
