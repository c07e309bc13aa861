/*
 * Receives the adapter object of a clicked row from CommonListView.
 */
package com.vivo.unionsdk.ui;

public interface ListItemListener {
    void onItemClick(Object item);
}
