/*
 * Shows a dialog that lists a ticket's usable range and the names of the apps it covers, with a
 * single confirm button.
 */
package com.vivo.sdkplugin.payment.channel;

import android.view.View;

import com.vivo.unionsdk.ResourceUtils;
import com.vivo.unionsdk.ui.CommonDialog;

/**
 * Shows the apps that a ticket's usable range covers.
 */
final class TicketClickListener implements View.OnClickListener {
    final TicketHolder owner;

    TicketClickListener(TicketHolder ticketHolder) {
        this.owner = ticketHolder;
    }

    @Override
    public final void onClick(View view) {
        // The owner's userRange and appNames are read at click time, so the dialog shows the
        // holder's values as they are when the user clicks.
        CommonDialog dialog = new CommonDialog(this.owner.activity, ResourceUtils.getString("vivo_payment_ticket_range_apps", new Object[]{this.owner.userRange, this.owner.appNames}));
        // The button gets no listener of its own.
        dialog.setPositiveButton(ResourceUtils.getString("vivo_ok"), null);
        dialog.show();
    }
}
