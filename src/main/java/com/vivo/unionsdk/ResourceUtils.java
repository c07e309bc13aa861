/*
 * Turns a resource name into an id with getResources().getIdentifier against the stored context's
 * own package, then reads the string, color, pixel size, drawable, array, view or layout with that
 * id. Every method reads the static context, which starts null, so init must run before any of
 * them.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Looks the plug-in's resources up by name in its package. Whoever starts the plug-in gives it
 * its context once, through init.
 */
public final class ResourceUtils {
    /**
     * Set by init to the application context of whatever was passed in, never the passed object
     * itself.
     */
    private static Context context;

    public static void init(Context pContext) {
        context = pContext.getApplicationContext();
    }

    /**
     * Returns 0 when the package has no resource of that name and type, and the methods below pass
     * that 0 on unchecked.
     */
    public static int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name) {
        return context.getString(getIdentifier(name, "string"));
    }

    public static String getString(String name, Object[] args) {
        return context.getString(getIdentifier(name, "string"), args);
    }

    public static int getColor(String name) {
        return context.getResources().getColor(getIdentifier(name, "color"));
    }

    /** The dimension in pixels. */
    public static int getDimension(String name) {
        return context.getResources().getDimensionPixelSize(getIdentifier(name, "dimen"));
    }

    public static Drawable getDrawable(String name) {
        return context.getResources().getDrawable(getIdentifier(name, "drawable"));
    }

    public static String[] getStringArray(String name) {
        return context.getResources().getStringArray(getIdentifier(name, "array"));
    }

    public static View findViewByName(String name, View view) {
        return view.findViewById(getIdentifier(name, "id"));
    }

    public static View inflate(String layout, ViewGroup parent) {
        // With no parent the stored application context inflates the layout; attachToRoot is
        // false, so the parent only supplies layout params and the caller must add the view
        // itself.
        return LayoutInflater.from(parent == null ? context : parent.getContext()).inflate(getIdentifier(layout, "layout"), parent, false);
    }
}
