package com.vivo.unionsdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceUtils {

    public static String getImei(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
    }
}
