/*
 * A presenter of one view: subclasses still supply bindViews and bindData.
 */
package com.union.apps.presenter;

import android.view.View;

import com.union.apps.view.BaseHolder;

/**
 * A presenter of one view: the same bind contract as a holder.
 */
public abstract class ViewPresenter extends BaseHolder {

    public ViewPresenter(View view) {
        super(view);
    }
}
