/*
 * Base for view holders: it keeps the root view and its application context. Subclasses look their
 * views up by resource name through findView inside bindViews.
 */
package com.union.apps.view;

import android.content.Context;
import android.view.View;

import com.vivo.unionsdk.ResourceUtils;

/**
 * Holds the views of one row or part of a page: the views are looked up on the first bind, the
 * data is set on each.
 */
public abstract class BaseHolder {
    protected View rootView;
    protected Context appContext;
    private boolean viewsBound;

    public BaseHolder(View rootView) {
        this.rootView = rootView;
        // Holds the application context, not the view's own context.
        this.appContext = rootView.getContext().getApplicationContext();
    }

    public abstract void bindViews(View view);

    public abstract void bindData(Object item);

    /**
     * Looks the view up by name under rootView only, so it finds nothing outside this holder's
     * tree.
     */
    public final View findView(String name) {
        return ResourceUtils.findViewByName(name, this.rootView);
    }

    public final void bind(Object item) {
        if (!this.viewsBound) {
            // The flag is set before bindViews runs, so a bind made from inside bindViews does not
            // look the views up a second time.
            this.viewsBound = true;
            bindViews(this.rootView);
        }
        bindData(item);
    }
}
