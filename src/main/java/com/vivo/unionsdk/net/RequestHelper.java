/*
 * Every request runs on a shared thread pool. encode turns the params into a form string, send
 * opens the connection, writes or appends that string and reads the body as UTF-8, the body
 * becomes a JSONObject, and the parser turns it into ResponseData. Any exception along that path,
 * whether from the network, the status check, JSON or the parser, becomes a RequestError carrying
 * its message. The outcome is posted to a Handler on the main looper, so callbacks run on the UI
 * thread in the order their requests finish, not the order they were made.
 */
package com.vivo.unionsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Sends a request off the main thread and calls back on the main thread. Method 1 is POST, any
 * other GET. A failed call, an error status or an unparsable answer reach onError. A null parser
 * makes no data; a null callback hears nothing.
 */
public final class RequestHelper {
    /**
     * A cached pool starts a thread whenever none is idle, so concurrent requests do not wait on
     * each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void request(final Context context, final int method, final String url, final HashMap params, final RequestCallback callback, final ResponseParser parser) {
        // Made on the calling thread but bound to the main looper, so request may be called from
        // any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ResponseData data = null;
                RequestError error = null;
                try {
                    // A body that is not a JSON object throws JSONException here and goes to
                    // onError, even when the parser is null.
                    JSONObject json = new JSONObject(send(method, url, encode(params)));
                    // With a null parser data stays null and onSuccess receives null.
                    data = parser == null ? null : parser.parse(json);
                } catch (Exception e) {
                    error = new RequestError(e.getMessage());
                }
                // Copied into finals so the posted Runnable can capture them.
                final ResponseData result = data;
                final RequestError failure = error;
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure != null) {
                                callback.onError(failure);
                            } else {
                                callback.onSuccess(result);
                            }
                        }
                    });
                }
            }
        });
    }

    /** key=value pairs joined by &; a null value is left out. */
    private static String encode(Map<?, ?> params) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                // The separator is added only once the builder has content, so skipped null values
                // leave no stray &; e.g. {a=1, b=null, c=x y} gives a=1&c=x+y, in the map's
                // iteration order.
                builder.append(builder.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return builder.toString();
    }

    private static String send(int method, String url, String query) throws IOException {
        // For GET the query is appended after a question mark even when it is empty; POST keeps
        // the bare url and sends the query as the body.
        HttpURLConnection connection = (HttpURLConnection) new URL(method == 1 ? url : url + "?" + query).openConnection();
        try {
            if (method == 1) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            // Integer division keeps only 200 to 299; e.g. 304 / 100 is 3, so it throws and the
            // body is never read.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs even when the write, the status check or a read throws.
            connection.disconnect();
        }
    }
}
