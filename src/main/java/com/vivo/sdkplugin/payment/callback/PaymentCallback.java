/*
 * Turns the JSON of one page of deal records into a LoadResult of DealRecords and a has-more flag.
 * Parsing fails as a whole when any record lacks a field.
 */
package com.vivo.sdkplugin.payment.callback;

import android.content.Context;

import com.vivo.sdkplugin.payment.DealRecord;
import com.vivo.unionsdk.net.LoadResult;
import com.vivo.unionsdk.net.ResponseData;
import com.vivo.unionsdk.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a page of deal records: data holds the records, hasNext whether more follow.
 */
public final class PaymentCallback extends ResponseParser {

    public PaymentCallback(Context context) {
        super(context);
    }

    @Override
    public final ResponseData parse(JSONObject json) throws JSONException {
        // A missing "data" array, or any record missing gameName, dealTime, an integer dealType or
        // amount, throws JSONException, so no partial page is returned.
        JSONArray records = json.getJSONArray("data");
        ArrayList list = new ArrayList();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            // Records keep the server's order.
            list.add(new DealRecord(record.getString("gameName"), record.getString("dealTime"), record.getInt("dealType"), record.getString("amount")));
        }
        // Example: {"data":[{...}],"hasNext":true} gives one record and tells the list that
        // another page follows.
        return new LoadResult(list, json.getBoolean("hasNext"));
    }
}
