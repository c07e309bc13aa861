/*
 * Carries one ready-made string, set once in the constructor.
 */
package com.vivo.unionsdk.net;

/**
 * A text for the user in place of a page.
 */
public class LoadMessage {
    public final String text;

    public LoadMessage(String text) {
        this.text = text;
    }
}
