/*
 * Binds one ticket to a list row. bindViews looks up the views by name, and bindData sets the
 * valid or invalid look, the title and formatted amount, and up to three limit rows from the
 * ticket's limits. For the first limit, when both a usage range and an app list are present, the
 * range inside its text is made clickable through rangeSpan and the whole text gets clickListener.
 * The range and app list are kept in userRange and appNames, and both the span and the listener
 * are built with this holder.
 */
package com.vivo.sdkplugin.payment.channel;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.union.apps.view.BaseHolder;
import com.vivo.sdkplugin.payment.model.TicketInfo;
import com.vivo.sdkplugin.payment.util.MoneyFormatter;
import com.vivo.unionsdk.ResourceUtils;

import java.util.HashMap;

public final class TicketHolder extends BaseHolder {
    Activity activity;
    private TextView amountView;
    private View.OnClickListener clickListener = new TicketClickListener(this);
    private ImageView flagView;
    private TextView invalidIcon0;
    private TextView invalidIcon1;
    private TextView invalidIcon2;
    private TextView limitText0;
    private TextView limitText1;
    private TextView limitText2;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    /**
     * When false, a valid ticket in state 0 shows no flag; invalid tickets show their flag
     * regardless.
     */
    private boolean showFlag;
    private TextView titleView;
    String userRange;
    String appNames;
    private ClickableSpan rangeSpan = new RangeClickSpan(this);
    private TextView unitView;

    public TicketHolder(Activity activity, View itemView, boolean showFlag) {
        super(itemView);
        this.activity = activity;
        this.showFlag = showFlag;
    }

    /**
     * Must run before bindData, which uses these fields without checking them.
     */
    @Override
    public final void bindViews(View view) {
        this.flagView = (ImageView) findView("vivo_payment_ticket_flag");
        this.titleView = (TextView) findView("vivo_payment_ticket_title");
        this.invalidIcon0 = (TextView) findView("vivo_payment_ticket_icon_invalid0");
        this.invalidIcon1 = (TextView) findView("vivo_payment_ticket_icon_invalid1");
        this.invalidIcon2 = (TextView) findView("vivo_payment_ticket_icon_invalid2");
        this.limitText0 = (TextView) findView("vivo_payment_ticket_limit0");
        this.limitText1 = (TextView) findView("vivo_payment_ticket_limit1");
        this.limitText2 = (TextView) findView("vivo_payment_ticket_limit2");
        this.unitView = (TextView) findView("vivo_payment_ticket_unit");
        this.amountView = (TextView) findView("vivo_payment_ticket_amount");
        this.leftLayout = (RelativeLayout) findView("vivo_payment_ticket_layout_left");
        this.rightLayout = (RelativeLayout) findView("vivo_payment_ticket_layout_right");
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindData(Object item) {
        View.OnClickListener listener = null;
        TicketInfo ticketInfo = (TicketInfo) item;
        // Valid and invalid tickets differ in the flag, whether the two side layouts are enabled,
        // and the unit and amount colours.
        if (ticketInfo.isValid()) {
            // The valid flag needs both state 0 and showFlag; any other state hides the flag.
            if (ticketInfo.getState() == 0 && this.showFlag) {
                this.flagView.setVisibility(View.VISIBLE);
                this.flagView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_ticket_valid_flag", "drawable"));
            } else {
                this.flagView.setVisibility(View.GONE);
            }
            this.leftLayout.setEnabled(true);
            this.rightLayout.setEnabled(true);
            this.unitView.setTextColor(ResourceUtils.getColor("vivo_payment_ticket_unit_enable_text_color"));
            this.amountView.setTextColor(ResourceUtils.getColor("vivo_payment_ticket_amount_enable_text_color"));
        } else {
            this.flagView.setVisibility(View.VISIBLE);
            this.flagView.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_ticket_invalid_flag", "drawable"));
            this.leftLayout.setEnabled(false);
            this.rightLayout.setEnabled(false);
            this.unitView.setTextColor(ResourceUtils.getColor("vivo_payment_ticket_unit_disable_text_color"));
            this.amountView.setTextColor(ResourceUtils.getColor("vivo_payment_ticket_amount_disable_text_color"));
        }
        this.titleView.setText(ticketInfo.getTitle());
        // The amount is a string parsed to a long before formatting, so a non-numeric value throws
        // NumberFormatException.
        this.amountView.setText(MoneyFormatter.format(Long.parseLong(ticketInfo.getAmount())));
        // With no limits, the three limit rows keep whatever a previous binding left in them.
        if (ticketInfo.getLimits() != null) {
            // Entries 0, 1 and 2 are read in turn and each is null-checked; only entry 0 can
            // become clickable.
            HashMap itemMap = (HashMap) ticketInfo.getLimits().get(0);
            if (itemMap != null) {
                // userRange and appNames are overwritten only when entry 0 exists, so otherwise
                // they carry over from an earlier ticket.
                this.userRange = (String) itemMap.get("userange");
                this.appNames = (String) itemMap.get("appNameList");
                // If either value is empty, the plain desc is shown with no span.
                if (TextUtils.isEmpty(this.userRange) || TextUtils.isEmpty(this.appNames)) {
                    this.limitText0.setText((CharSequence) itemMap.get("desc"));
                } else {
                    // The usage range in brackets is made clickable
                    String text = itemMap.get("desc") + "（" + this.userRange + "）";
                    SpannableStringBuilder clickText = new SpannableStringBuilder(text);
                    // The span covers only the range, not the brackets. With desc "AB" and range
                    // "xyz", "AB（xyz）" has length 7, so the span runs from 3 to 6.
                    clickText.setSpan(this.rangeSpan, (text.length() - this.userRange.length()) - 1, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    this.limitText0.setText(clickText);
                }
                // listener stays null unless both values are present, and setting null removes a
                // listener left on a reused row.
                if (!TextUtils.isEmpty(this.userRange) && !TextUtils.isEmpty(this.appNames)) {
                    listener = this.clickListener;
                }
                this.limitText0.setOnClickListener(listener);
                // Entries 0 and 1 must hold an "enabled" value: "0" hides the icon and any other
                // value shows it.
                if (itemMap.get("enabled").equals("0")) {
                    this.invalidIcon0.setVisibility(View.GONE);
                } else {
                    this.invalidIcon0.setVisibility(View.VISIBLE);
                }
            }
            itemMap = (HashMap) ticketInfo.getLimits().get(1);
            if (itemMap != null) {
                this.limitText1.setText((CharSequence) itemMap.get("desc"));
                if (itemMap.get("enabled").equals("0")) {
                    this.invalidIcon1.setVisibility(View.GONE);
                } else {
                    this.invalidIcon1.setVisibility(View.VISIBLE);
                }
            }
            itemMap = (HashMap) ticketInfo.getLimits().get(2);
            if (itemMap != null) {
                this.limitText2.setText((CharSequence) itemMap.get("desc"));
                // Entry 2 has three looks: "1" shows the invalid text, background and colour, "3"
                // shows the will-expire ones with white text, and anything else hides the icon.
                // Each shown case sets text, background and colour, because the view may have
                // shown the other case before.
                if (itemMap.get("enabled").equals("1")) {
                    this.invalidIcon2.setVisibility(View.VISIBLE);
                    this.invalidIcon2.setText(ResourceUtils.getString("vivo_payment_ticket_invalid1_text"));
                    this.invalidIcon2.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_ticket_item_invalid", "drawable"));
                    this.invalidIcon2.setTextColor(ResourceUtils.getColor("vivo_payment_ticket_icon_invalid_text_color"));
                } else if (itemMap.get("enabled").equals("3")) {
                    this.invalidIcon2.setVisibility(View.VISIBLE);
                    this.invalidIcon2.setText(ResourceUtils.getString("vivo_payment_ticket_icon_invalid_text"));
                    this.invalidIcon2.setBackgroundResource(ResourceUtils.getIdentifier("vivo_payment_ticket_will_expire", "drawable"));
                    // White comes from the platform's colour resources through appContext rather
                    // than through ResourceUtils.
                    this.invalidIcon2.setTextColor(this.appContext.getResources().getColor(android.R.color.white));
                } else {
                    this.invalidIcon2.setVisibility(View.GONE);
                }
            }
        }
    }
}
