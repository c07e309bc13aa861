/*
 * Reads the device IMEI for request params and returns null instead of throwing when access is
 * refused.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceUtils {

    /** Null where the device keeps it from apps, as Android 10 and later do. */
    public static String getImei(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            return null;
        }
    }
}
