/*
 * Listener that PayManager.notifyPayResult calls with the failure's message.
 */
package com.vivo.sdkplugin.payment;

/**
 * Hears that a payment of its package failed or was cancelled.
 */
public interface PayListener {
    void onError(String message);
}
