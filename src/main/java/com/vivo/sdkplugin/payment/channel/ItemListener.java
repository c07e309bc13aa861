/*
 * Builds the rows of a RecordPresenter's deal list in the adapter getView style, reusing recycled
 * rows and the holders stored in their tags.
 */
package com.vivo.sdkplugin.payment.channel;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.unionsdk.ResourceUtils;

/**
 * Makes and binds the deal record rows of a RecordPresenter's list.
 */
public final class ItemListener {
    final RecordPresenter owner;

    ItemListener(RecordPresenter recordPresenter) {
        this.owner = recordPresenter;
    }

    public final View getView(Object item, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Only a new row is inflated and given a holder, so each row's views are looked up
            // once through BaseHolder.bind.
            row = ResourceUtils.inflate("vivo_deal_record_item_layout", parent);
            row.setTag(new DealItemHolder(row));
        }
        ((DealItemHolder) row.getTag()).bind(item);
        return row;
    }
}
