/*
 * Click listener of a channel row's free-pay checkbox. It copies the box's checked state into both
 * the presenter and the row's ChannelInfo, so the presenter and the channel data agree.
 */
package com.vivo.sdkplugin.payment.channel;

import android.view.View;

import com.vivo.sdkplugin.payment.model.ChannelInfo;
import com.vivo.unionsdk.LogUtils;

/**
 * Puts the free-pay box's state into its presenter and its channel.
 */
final class FreePayClickListener implements View.OnClickListener {
    final PayChannelPresenter owner;
    final ChannelInfo channelInfo;

    FreePayClickListener(PayChannelPresenter payChannelPresenter, ChannelInfo channelInfo) {
        this.owner = payChannelPresenter;
        this.channelInfo = channelInfo;
    }

    @Override
    public final void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so this reads the new state.
        boolean checked = this.owner.freePayCheckBox.isChecked();
        this.owner.freePayChecked = checked;
        // Writing the state into ChannelInfo keeps it when the row is bound again from the same
        // data.
        this.channelInfo.setFreePayChecked(checked);
        LogUtils.d("PayChannelPresenter", "onClick, mIsFreePayChecked is setted as " + checked);
    }
}
