/*
 * Immutable ticket data. The amount stays a string and is not converted here.
 */
package com.vivo.sdkplugin.payment.model;

import java.util.List;

/**
 * One ticket: its amount in fen and its three limits, each a map of desc, enabled and, for the
 * first, userange and appNameList.
 */
public final class TicketInfo {
    private final boolean valid;
    private final int state;
    private final String title;
    private final String amount;
    /**
     * The list is stored as given, not copied, so changes made through getLimits are visible to
     * every holder.
     */
    private final List limits;

    public TicketInfo(boolean valid, int state, String title, String amount, List limits) {
        this.valid = valid;
        this.state = state;
        this.title = title;
        this.amount = amount;
        this.limits = limits;
    }

    public boolean isValid() {
        return this.valid;
    }

    public int getState() {
        return this.state;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAmount() {
        return this.amount;
    }

    public List getLimits() {
        return this.limits;
    }
}
