/*
 * Inflates the dialog layout by resource name and writes the message into it; each button setter
 * makes its button visible, sets its text and gives it a click handler.
 */
package com.vivo.unionsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.vivo.unionsdk.ResourceUtils;

/**
 * A small dialog with a message and up to two buttons. A button without a listener closes the
 * dialog.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, String message) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtils.getIdentifier("vivo_common_dialog_layout", "layout"));
        ((TextView) findViewById(ResourceUtils.getIdentifier("vivo_dialog_message", "id"))).setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton("vivo_dialog_positive", text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton("vivo_dialog_negative", text, listener);
    }

    private void setButton(String name, String text, View.OnClickListener listener) {
        // A name the layout lacks gives null here and the next line throws NullPointerException.
        Button button = findViewById(ResourceUtils.getIdentifier(name, "id"));
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // A supplied listener replaces the dismissing one, so it must dismiss the dialog itself if
        // the dialog should close.
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
