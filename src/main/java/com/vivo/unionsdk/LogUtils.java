/*
 * Passes the tag and message straight to Android's Log.d, unchanged.
 */
package com.vivo.unionsdk;

import android.util.Log;

public final class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
