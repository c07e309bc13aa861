/*
 * Builds an intent for PageHostActivity that carries the page number, package name and params map,
 * and starts it from the given activity.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;

import com.vivo.unionsdk.ui.PageHostActivity;

import java.util.HashMap;

/**
 * Opens a page of the plug-in in its host activity.
 */
public final class JumpUtils {
    /**
     * PageHostActivity checks only for 19, the pay result page; any other number, 4 included,
     * opens card recharge.
     */
    public static final int PAGE_CARD_RECHARGE = 4;
    public static final int PAGE_PAY_RESULT = 19;
    public static final String EXTRA_PAGE = "page";
    public static final String EXTRA_PACKAGE = "packageName";
    public static final String EXTRA_PARAMS = "params";

    /**
     * params travels as a Serializable extra, and PageHostActivity writes into it, so it must not
     * be null.
     */
    public static void jumpTo(Activity activity, int page, String packageName, HashMap params) {
        activity.startActivity(new Intent(activity, PageHostActivity.class).putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_PACKAGE, packageName).putExtra(EXTRA_PARAMS, params));
    }
}
