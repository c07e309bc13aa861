/*
 * Clickable part of a ticket's limit text that opens the same dialog as the ticket's click
 * listener.
 */
package com.vivo.sdkplugin.payment.channel;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The usable range in a ticket's first limit: a click shows the apps it covers.
 */
final class RangeClickSpan extends ClickableSpan {
    final TicketHolder owner;

    RangeClickSpan(TicketHolder ticketHolder) {
        this.owner = ticketHolder;
    }

    @Override
    public final void onClick(View view) {
        // Passing the click on to TicketClickListener keeps the span and the view showing the same
        // dialog.
        new TicketClickListener(this.owner).onClick(view);
    }
}
