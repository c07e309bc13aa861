/*
 * Immutable record of a package's uid, user name and token. All three are set once in the
 * constructor.
 */
package com.vivo.sdkplugin.account;

/**
 * What sign-in gave for a package.
 */
public final class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getToken() {
        return this.token;
    }
}
