/*
 * Binds one payment-channel row of a list to a ChannelInfo. bindViews looks up the row's child
 * views by resource name. bindData then sets the row background, the optional free-pay checkbox,
 * the channel icon and title, the promotion labels and the selection checkbox. bindData writes
 * through the fields that bindViews fills, so bindViews must run first. The constructor's
 * layoutType and itemCount pick the background style. freePayChecked holds the free-pay state from
 * the last bind and is read back through isFreePayChecked.
 */
package com.vivo.sdkplugin.payment.channel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.union.apps.presenter.ViewPresenter;
import com.vivo.sdkplugin.payment.model.ChannelInfo;
import com.vivo.unionsdk.LogUtils;
import com.vivo.unionsdk.ResourceUtils;

public final class PayChannelPresenter extends ViewPresenter {
    private CheckBox checkBox;
    private ImageView iconView;
    private TextView titleView;
    private TextView activityDescView;
    private TextView activityTypeView;
    /**
     * Package-visible, like freePayChecked below, so code in this package can reach the free-pay
     * checkbox and its stored state.
     */
    CheckBox freePayCheckBox;
    /**
     * Set from ChannelInfo.isFreePayChecked on each bind of a channel that supports free pay. It
     * is left unchanged when the bound channel lacks free pay.
     */
    boolean freePayChecked;
    /**
     * Number of rows in the list. With one row the single rounded background is used; otherwise
     * the last position, itemCount - 1, gets the bottom background.
     */
    private int itemCount;
    /**
     * 0 selects position-aware rounded backgrounds; any other value selects a flat background with
     * horizontal padding.
     */
    private int layoutType;

    public PayChannelPresenter(View view, int layoutType, int itemCount) {
        super(view);
        this.layoutType = layoutType;
        this.itemCount = itemCount;
    }

    @Override
    public final void bindViews(View view) {
        this.iconView = (ImageView) findView("vivo_payment_item_icon");
        this.titleView = (TextView) findView("vivo_payment_item_title");
        this.activityTypeView = (TextView) findView("vivo_payment_item_activity_type");
        this.activityDescView = (TextView) findView("vivo_payment_item_activity_desc");
        this.checkBox = (CheckBox) findView("vivo_payment_item_check");
        this.freePayCheckBox = (CheckBox) findView("vivo_payment_channel_free_pay_checked");
    }

    public final CheckBox getFreePayCheckBox() {
        return this.freePayCheckBox;
    }

    @Override
    public final void bindData(Object obj) {
        // The cast throws ClassCastException if the bound object is not a ChannelInfo.
        ChannelInfo channelInfo = (ChannelInfo) obj;
        if (this.layoutType == 0) {
            // Rounded backgrounds depend on the item's place in the list
            if (this.itemCount == 1) {
                this.rootView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_item_common_bg", "drawable"));
            } else {
                // With itemCount 3, position 0 gets the top drawable and position 2 the bottom
                // one; position 1 matches neither branch, so no background is set here.
                int position = channelInfo.getPosition();
                if (position == 0) {
                    this.rootView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_item_common_top_bg", "drawable"));
                } else if (position == this.itemCount - 1) {
                    this.rootView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_item_common_bottom_bg", "drawable"));
                }
            }
        } else {
            this.rootView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_list_item_bg", "drawable"));
            // The same dimension is used as left and right padding; top and bottom padding are set
            // to 0.
            int margin = ResourceUtils.getDimension("vivo_pay_channel_rect_margin");
            this.rootView.setPadding(margin, 0, margin, 0);
        }
        if (channelInfo.isFreePaySupported()) {
            // A new listener carrying this row's ChannelInfo replaces the one set by any earlier
            // bind.
            this.freePayCheckBox.setOnClickListener(new FreePayClickListener(this, channelInfo));
            // GONE, below, also removes the checkbox's space from the layout.
            this.freePayCheckBox.setVisibility(View.VISIBLE);
            // The checkbox and freePayChecked are set together, so isFreePayChecked agrees with
            // what the row shows right after binding.
            if (channelInfo.isFreePayChecked()) {
                this.freePayCheckBox.setChecked(true);
                LogUtils.d("PayChannelPresenter", "onClick, mIsFreePayChecked is setted as true");
                this.freePayChecked = true;
            } else {
                this.freePayCheckBox.setChecked(false);
                this.freePayChecked = false;
            }
        } else {
            this.freePayCheckBox.setVisibility(View.GONE);
        }
        // Channel codes 1, 2, 4, 5, 7 and 8 each pick an icon drawable and a title string that
        // share one resource name. Any other code leaves both views as they were.
        switch (channelInfo.getChannelType()) {
            case 1:
                this.iconView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_type_alipay", "drawable"));
                this.titleView.setText(ResourceUtils.getString("vivo_payment_type_alipay"));
                break;
            case 2:
                this.iconView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_type_uppay", "drawable"));
                this.titleView.setText(ResourceUtils.getString("vivo_payment_type_uppay"));
                break;
            case 4:
                this.iconView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_type_card", "drawable"));
                this.titleView.setText(ResourceUtils.getString("vivo_payment_type_card"));
                break;
            case 5:
                this.iconView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_type_jcard", "drawable"));
                this.titleView.setText(ResourceUtils.getString("vivo_payment_type_jcard"));
                break;
            case 7:
                this.iconView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_type_weixin", "drawable"));
                this.titleView.setText(ResourceUtils.getString("vivo_payment_type_weixin"));
                break;
            case 8:
                this.iconView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_type_tencent", "drawable"));
                this.titleView.setText(ResourceUtils.getString("vivo_payment_type_tencent"));
                break;
        }
        // Types 1 to 3 show a label string from resources next to the channel's description. Type
        // 4 puts the description itself into the type label. Any other type hides both views.
        switch (channelInfo.getActivityType()) {
            case 1:
                this.activityTypeView.setVisibility(View.VISIBLE);
                this.activityDescView.setVisibility(View.VISIBLE);
                this.activityTypeView.setText(ResourceUtils.getString("vivo_payment_activity_type_reduce"));
                this.activityDescView.setText(channelInfo.getActivityDesc());
                break;
            case 2:
                this.activityTypeView.setVisibility(View.VISIBLE);
                this.activityDescView.setVisibility(View.VISIBLE);
                this.activityTypeView.setText(ResourceUtils.getString("vivo_payment_activity_type_red_package"));
                this.activityDescView.setText(channelInfo.getActivityDesc());
                break;
            case 3:
                this.activityTypeView.setVisibility(View.VISIBLE);
                this.activityDescView.setVisibility(View.VISIBLE);
                this.activityTypeView.setText(ResourceUtils.getString("vivo_payment_activity_type_activity"));
                this.activityDescView.setText(channelInfo.getActivityDesc());
                break;
            case 4:
                this.activityTypeView.setVisibility(View.VISIBLE);
                this.activityTypeView.setText(channelInfo.getActivityDesc());
                break;
            default:
                this.activityTypeView.setVisibility(View.GONE);
                this.activityDescView.setVisibility(View.GONE);
                break;
        }
        // The selection checkbox follows ChannelInfo.isChecked on every bind.
        if (channelInfo.isChecked()) {
            this.checkBox.setChecked(true);
        } else {
            this.checkBox.setChecked(false);
        }
    }

    /**
     * Returns the value stored by the last free-pay-capable bind, or by any code in this package
     * that sets the field afterwards, and logs it with this presenter's identity.
     */
    public final boolean isFreePayChecked() {
        LogUtils.d("PayChannelPresenter", "isFreePayChecked,  mIsFreePayChecked = " + this.freePayChecked + " " + this);
        return this.freePayChecked;
    }
}
