/*
 * Fills one row of a deal-record list. bindViews looks up the game name, time, amount and side
 * image views by resource name, and bindData writes a record into them, picking the amount's sign,
 * colour and image from the record's deal type.
 */
package com.vivo.sdkplugin.payment.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.union.apps.view.BaseHolder;
import com.vivo.sdkplugin.payment.DealRecord;
import com.vivo.unionsdk.ResourceUtils;

public final class DealItemHolder extends BaseHolder {
    private TextView gameNameView;
    private TextView dealMoneyView;
    private TextView dealTimeView;
    private ImageView dealImageView;

    public DealItemHolder(View rootView) {
        super(rootView);
    }

    /**
     * Must run before bindData, which uses these four fields without checking them.
     */
    @Override
    public final void bindViews(View view) {
        this.gameNameView = (TextView) ResourceUtils.findViewByName("game_name", view);
        this.dealTimeView = (TextView) ResourceUtils.findViewByName("deal_time", view);
        this.dealMoneyView = (TextView) ResourceUtils.findViewByName("game_deal_money", view);
        this.dealImageView = (ImageView) ResourceUtils.findViewByName("game_deal_img", view);
    }

    @Override
    public final void bindData(Object item) {
        DealRecord dealRecord = (DealRecord) item;
        // A null item leaves every view as it was, which in a reused row is the previous record's
        // content.
        if (dealRecord != null) {
            this.gameNameView.setText(dealRecord.getGameName());
            this.dealTimeView.setText(dealRecord.getDealTime());
            // Type 1 is a payment (money out), anything else a recharge
            if (1 == dealRecord.getDealType()) {
                // A payment shows as a minus amount in the pay colour with the blue image; e.g.
                // amount 6 is shown as -6.
                this.dealMoneyView.setText("-" + dealRecord.getAmount());
                this.dealMoneyView.setTextColor(ResourceUtils.getColor("vivo_deal_pay_type"));
                this.dealImageView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_deal_item_right_blue_img", "drawable"));
                // Returning here skips the recharge styling below, so each row gets exactly one
                // colour and one image.
                return;
            }
            this.dealMoneyView.setText("+" + dealRecord.getAmount());
            this.dealMoneyView.setTextColor(ResourceUtils.getColor("vivo_deal_recharge_type"));
            this.dealImageView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_deal_item_right_red_img", "drawable"));
        }
    }
}
