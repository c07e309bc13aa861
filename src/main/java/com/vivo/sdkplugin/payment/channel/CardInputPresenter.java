/*
 * Wraps the two card inputs found by name under the input layout and clears them whenever the card
 * kind changes. getCardNumber and getCardPassword read the text as the user typed it, so callers
 * copy it into the order before paying. The presenter serves as the focus listener of both inputs
 * and scrolls the page to whichever input gains focus.
 */
package com.vivo.sdkplugin.payment.channel;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.vivo.unionsdk.ResourceUtils;

/**
 * The card number and password inputs of the card recharge page. A focused input is scrolled
 * into sight.
 */
public final class CardInputPresenter implements View.OnFocusChangeListener {
    private final View inputLayout;
    private final ScrollView scrollView;
    private final EditText numberInput;
    private final EditText passwordInput;

    public CardInputPresenter(String packageName, View inputLayout, View contentView, ScrollView scrollView) {
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
        // Both inputs must exist under inputLayout under these names; a missing one makes the
        // constructor fail when it sets the listener.
        this.numberInput = (EditText) ResourceUtils.findViewByName("vivo_payment_card_number_input", inputLayout);
        this.passwordInput = (EditText) ResourceUtils.findViewByName("vivo_payment_card_password_input", inputLayout);
        // One listener serves both inputs; onFocusChange tells them apart by the view it is given.
        this.numberInput.setOnFocusChangeListener(this);
        this.passwordInput.setOnFocusChangeListener(this);
    }

    /** A new card kind starts with empty inputs. */
    public final void bind(String channelId) {
        this.numberInput.setText("");
        this.passwordInput.setText("");
    }

    public final String getCardNumber() {
        // Returns the live text, with no trimming or checks, so an empty input gives "".
        return this.numberInput.getText().toString();
    }

    public final String getCardPassword() {
        return this.passwordInput.getText().toString();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Target y is inputLayout's top plus the input's top inside it. Example: layout top
            // 400 and password top 120 scroll to 520, which brings the input to the top of the
            // scroll view. Losing focus does nothing.
            this.scrollView.smoothScrollTo(0, this.inputLayout.getTop() + view.getTop());
        }
    }
}
