/*
 * Sits between DataLoader and the list: the owner passes DataLoader's results and messages on to
 * onResult and onMessage, while ListConfigurator asks hasMore and calls loadMore as the end
 * scrolls into view. Item rows are drawn by the ItemListener; the message row is a plain TextView.
 * The two row types keep recycled item views apart from the message view.
 */
package com.vivo.unionsdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.sdkplugin.payment.channel.ItemListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadMessage;
import com.vivo.unionsdk.net.LoadResult;

import java.util.ArrayList;

/**
 * The rows of a paged list: page 1 replaces them, later pages add to them, and a message shows as
 * the last row.
 */
public class CommonListAdapter extends BaseAdapter {
    private final DataLoader loader;
    private final ItemListener itemListener;
    private final ArrayList items = new ArrayList();
    /**
     * Read by the footer observer and the scroll check; false stops both until a result says more
     * follows.
     */
    private boolean hasMore;
    /**
     * Null when no message row shows; the next result clears it.
     */
    private String message;

    public CommonListAdapter(DataLoader loader, ItemListener itemListener) {
        this.loader = loader;
        this.itemListener = itemListener;
    }

    public void onResult(LoadResult result) {
        if (result.page == 1) {
            // A first page replaces the rows and any later page appends, e.g. 20 rows plus page
            // 2's 20 give 40.
            this.items.clear();
        }
        this.items.addAll(result.items);
        this.hasMore = result.hasMore;
        this.message = null;
        notifyDataSetChanged();
    }

    /** A message ends the paging until the list is loaded again. */
    public void onMessage(LoadMessage loadMessage) {
        this.message = loadMessage.text;
        this.hasMore = false;
        notifyDataSetChanged();
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public void loadMore() {
        this.loader.load(false);
    }

    @Override
    public int getCount() {
        // One extra row for the message, e.g. 5 items and a message give 6.
        return this.items.size() + (this.message == null ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        return position < this.items.size() ? this.items.get(position) : this.message;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the message row, matching the count of 2 above, so ListView recycles each type
        // separately and the TextView cast below holds.
        return position < this.items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < this.items.size()) {
            return this.itemListener.getView(this.items.get(position), convertView, parent);
        }
        TextView messageView = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        messageView.setText(this.message);
        return messageView;
    }
}
