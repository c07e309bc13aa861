/*
 * Listener that PayManager.notifyJumpToPay calls once the card payment request succeeds.
 */
package com.vivo.sdkplugin.payment;

/**
 * Hears that the order of its package was accepted and its payment page is due.
 */
public interface PayStatusListener {
    void jumpToPay();
}
