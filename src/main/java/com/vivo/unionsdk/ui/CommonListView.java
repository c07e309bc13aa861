/*
 * A ListView that hands its paging setup to a ListConfigurator and turns row clicks into item
 * callbacks.
 */
package com.vivo.unionsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list that loads page after page as it is scrolled, once its config is applied.
 */
public class CommonListView extends ListView {

    public CommonListView(Context context) {
        super(context);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListConfigurator applyConfig(ListConfig config) {
        // Returns a new configurator on each call; its prepare needs the adapter already set on
        // this list.
        return new ListConfigurator(this, config);
    }

    public void setItemListener(final ListItemListener itemListener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The message row is clickable too and passes its String here; the footer is added
                // as unselectable, so it sends nothing.
                itemListener.onItemClick(parent.getItemAtPosition(position));
            }
        });
    }
}
