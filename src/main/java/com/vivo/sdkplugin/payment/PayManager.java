/*
 * Process-wide registry keyed by package name. It holds the order that pay pages read, and it
 * holds the lists of PayListeners and PayStatusListeners that the request and result code call
 * through notifyPayResult and notifyJumpToPay. setOrder must run before a page reads the order.
 * One result code is shared by all packages, and the last write wins.
 */
package com.vivo.sdkplugin.payment;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The order and the listeners of each package, and the result code of the last payment.
 */
public final class PayManager {
    /**
     * Created on the first getInstance call; that method is synchronized, so two threads cannot
     * create two instances.
     */
    private static PayManager instance;
    private final HashMap<String, PayOrder> orders = new HashMap<String, PayOrder>();
    private final HashMap<String, List<PayListener>> payListeners = new HashMap<String, List<PayListener>>();
    private final HashMap<String, List<PayStatusListener>> statusListeners = new HashMap<String, List<PayStatusListener>>();
    /**
     * Not keyed by package, so a result stored for one package is what every other package reads.
     */
    private int resultCode;

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Creates and stores an empty list the first time a package is named, so notify or unregister
     * calls for an unknown package never meet null. Each list is copy-on-write, so a listener that
     * unregisters while it is being notified does not disturb the loop, which walks a snapshot.
     */
    private static <T> List<T> listeners(HashMap<String, List<T>> map, String packageName) {
        List<T> list = map.get(packageName);
        if (list == null) {
            list = new CopyOnWriteArrayList<T>();
            map.put(packageName, list);
        }
        return list;
    }

    public void setOrder(String packageName, PayOrder order) {
        this.orders.put(packageName, order);
    }

    public PayOrder getOrder(String packageName) {
        return this.orders.get(packageName);
    }

    public void registerListener(String packageName, PayListener listener) {
        // Adding the same listener twice means it is called twice; one unregister removes one
        // copy.
        listeners(this.payListeners, packageName).add(listener);
    }

    public void registerListener(String packageName, PayStatusListener listener) {
        listeners(this.statusListeners, packageName).add(listener);
    }

    public void unregisterListener(String packageName, PayListener listener) {
        listeners(this.payListeners, packageName).remove(listener);
    }

    public void unregisterListener(String packageName, PayStatusListener listener) {
        listeners(this.statusListeners, packageName).remove(listener);
    }

    /** Code 0 is a success; any other code tells the package's PayListeners the message. */
    public void notifyPayResult(String packageName, int code, String message) {
        // Example: PayRequestPresenter reports a failed request as -1, so every PayListener of
        // that package, for instance an open pay page, gets the message.
        if (code != 0) {
            for (PayListener listener : listeners(this.payListeners, packageName)) {
                listener.onError(message);
            }
        }
    }

    public void notifyJumpToPay(String packageName) {
        // Each status listener of the package is told, in the order it registered.
        for (PayStatusListener listener : listeners(this.statusListeners, packageName)) {
            listener.jumpToPay();
        }
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return this.resultCode;
    }
}
