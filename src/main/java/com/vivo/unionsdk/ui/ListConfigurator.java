/*
 * prepare takes the adapter the list already has, so setAdapter must come first; apply adds the
 * footer and becomes the scroll listener; commit hides the footer and ties its visibility to the
 * adapter's hasMore on every data change. The scroll callback asks the adapter for the next page
 * whenever the list's last row is in view.
 */
package com.vivo.unionsdk.ui;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.vivo.unionsdk.ResourceUtils;

/**
 * Sets up a list's footer and its loading of the next page, in three steps: prepare, apply,
 * commit.
 */
public class ListConfigurator implements AbsListView.OnScrollListener {
    private final CommonListView listView;
    private final ListConfig config;
    private CommonListAdapter adapter;
    private TextView footer;

    ListConfigurator(CommonListView listView, ListConfig config) {
        this.listView = listView;
        this.config = config;
    }

    /** Takes the list's adapter and makes the footer. */
    public void prepare() {
        // Throws ClassCastException unless the adapter is a CommonListAdapter, and must run before
        // apply, since once a footer is added getAdapter returns a wrapper.
        this.adapter = (CommonListAdapter) this.listView.getAdapter();
        this.footer = new TextView(this.listView.getContext());
        this.footer.setText(ResourceUtils.getString(this.config.footerText));
        this.footer.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp.
        this.footer.setPadding(0, 24, 0, 24);
    }

    /** Puts the footer under the list and watches its scrolling. */
    public void apply() {
        // The null data and false make the footer unselectable, so clicks on it are ignored.
        this.listView.addFooterView(this.footer, null, false);
        this.listView.setOnScrollListener(this);
    }

    /** From now on the footer shows only while more pages exist. */
    public void commit() {
        this.footer.setVisibility(View.GONE);
        this.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                footer.setVisibility(adapter.hasMore() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end of the list is in sight: load the next page if there is one.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && this.adapter.hasMore()) {
            this.adapter.loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
