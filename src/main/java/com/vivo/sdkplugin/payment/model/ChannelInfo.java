/*
 * Data of one channel row. Every field is fixed at construction except the free-pay flag, which
 * FreePayClickListener writes as the user taps the box.
 */
package com.vivo.sdkplugin.payment.model;

/**
 * One pay channel as a row shows it.
 */
public final class ChannelInfo {
    private final int channelType;
    private final int position;
    private final boolean checked;
    private final int activityType;
    private final String activityDesc;
    private final boolean freePaySupported;
    /**
     * The only mutable field, so a rebound row shows the box as the user left it.
     */
    private boolean freePayChecked;

    /**
     * Values are stored as given, with no checks between them; a free-pay flag can be true even
     * when free pay is not supported.
     */
    public ChannelInfo(int channelType, int position, boolean checked, int activityType, String activityDesc, boolean freePaySupported, boolean freePayChecked) {
        this.channelType = channelType;
        this.position = position;
        this.checked = checked;
        this.activityType = activityType;
        this.activityDesc = activityDesc;
        this.freePaySupported = freePaySupported;
        this.freePayChecked = freePayChecked;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public int getActivityType() {
        return this.activityType;
    }

    public String getActivityDesc() {
        return this.activityDesc;
    }

    public boolean isFreePaySupported() {
        return this.freePaySupported;
    }

    public boolean isFreePayChecked() {
        return this.freePayChecked;
    }

    public void setFreePayChecked(boolean freePayChecked) {
        // Called from FreePayClickListener with the checkbox's new state.
        this.freePayChecked = freePayChecked;
    }
}
