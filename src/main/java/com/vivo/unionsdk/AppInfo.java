/*
 * Reads a package's meta-data through the package manager. getMetaData turns a missing package and
 * missing meta-data alike into an empty Bundle, so both public getters reach only their own
 * defaults.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * What a game package declares in its manifest meta-data: its app id and its app type.
 */
public final class AppInfo {
    public static final String APP_ID_META_DATA = "vivo.unionsdk.APP_ID";
    public static final String APP_TYPE_META_DATA = "vivo.unionsdk.APP_TYPE";

    private static Bundle getMetaData(Context context, String packageName) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            // A package without meta-data has a null Bundle, which is replaced here so callers
            // never check for null.
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /** The app id, or null when the package declares none. */
    public static String getAppId(Context context, String packageName) {
        Object appId = getMetaData(context, packageName).get(APP_ID_META_DATA);
        // A numeric meta-data value comes back as a number, so String.valueOf turns an id of 12345
        // into "12345".
        return appId == null ? null : String.valueOf(appId);
    }

    /** The app type, 0 when the package declares none. */
    public static int getAppType(Context context, String packageName) {
        // Bundle.getInt also returns 0 when the value is stored as another type, such as a string.
        return getMetaData(context, packageName).getInt(APP_TYPE_META_DATA);
    }
}
