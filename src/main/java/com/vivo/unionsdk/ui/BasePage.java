/*
 * Subclasses build their screen in initView, which the host calls once after construction, and
 * reach views by resource name through findView once setLayout has set contentView. The host
 * activity also forwards back presses and its destruction to the page.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.vivo.unionsdk.ResourceUtils;

import java.util.Map;

/**
 * A page shown inside the host activity. The map holds the package the page is for, its sdk type
 * and the page's params.
 */
public abstract class BasePage {
    public Activity activity;
    public String packageName;
    public int sdkType;
    public View contentView;

    public BasePage(Activity activity, Map map) {
        this.activity = activity;
        this.packageName = (String) map.get("packageName");
        Object type = map.get("sdkType");
        // toString then parseInt reads both an Integer and a String; a missing entry gives 0 and a
        // non-numeric one throws NumberFormatException.
        this.sdkType = type == null ? 0 : Integer.parseInt(type.toString());
    }

    public void initView() {
        forcePortrait();
    }

    public void forcePortrait() {
    }

    public void setLayout(String name) {
        this.activity.setContentView(ResourceUtils.getIdentifier(name, "layout"));
        // The framework's content frame, which holds the inflated layout, so findView searches the
        // whole page.
        this.contentView = this.activity.findViewById(android.R.id.content);
    }

    public View findView(String name) {
        return ResourceUtils.findViewByName(name, this.contentView);
    }

    public Window getWindow() {
        return this.activity.getWindow();
    }

    public void finish() {
        this.activity.finish();
    }

    public void unregisterListeners() {
    }

    /** Whether the page handled the back press itself. */
    public boolean onBackPressed() {
        return false;
    }
}
