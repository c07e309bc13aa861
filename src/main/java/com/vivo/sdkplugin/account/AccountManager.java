/*
 * Holds one UserInfo for each package name in a process-wide instance. Reads and writes are
 * synchronized on that instance.
 */
package com.vivo.sdkplugin.account;

import java.util.HashMap;

/**
 * The signed-in account of each package. Sign-in itself is not part of the plug-in: it stores what
 * it gave here.
 */
public final class AccountManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AccountManager INSTANCE = new AccountManager();
    private final HashMap<String, UserInfo> users = new HashMap<String, UserInfo>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfo(String packageName, UserInfo userInfo) {
        // A second call for the same package replaces the first; storing null reads back the same
        // as nobody signed in.
        this.users.put(packageName, userInfo);
    }

    /** Null when nobody is signed in for the package. */
    public synchronized UserInfo getUserInfo(String packageName) {
        return this.users.get(packageName);
    }
}
