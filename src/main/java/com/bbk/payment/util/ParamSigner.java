/*
 * Builds lowercase hex MD5 signatures over a request's params, which are sorted by key and joined
 * as key=value pairs with "&". The url-prefixed form and the key-suffixed form share sortedPairs
 * and md5, so both forms sort, join and hash the same way. Example: params {b=2, a=1} with key k
 * hash "a=1&b=2&key=k".
 */
package com.bbk.payment.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The xid and yid of a request: an MD5 over its params' sorted key=value pairs.
 */
public final class ParamSigner {

    /** Over the url and the params. */
    public static String sign(String url, Map params) {
        // Example: url u with {a=1} hashes "u?a=1"; an empty map hashes "u?".
        return md5(url + "?" + sortedPairs(params));
    }

    /** Over the params and the key. */
    public static String signWithKey(String key, Map params) {
        return md5(sortedPairs(params) + "&key=" + key);
    }

    private static String sortedPairs(Map params) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts by the keys' natural order, so a null key throws and keys that cannot be
        // compared throw; each entry prints as key=value, and a null value prints as "null".
        for (Object entry : new TreeMap(params).entrySet()) {
            builder.append(builder.length() == 0 ? "" : "&").append(entry);
        }
        return builder.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // A negative byte is formatted as its unsigned value, so every byte gives exactly
                // two digits and the digest gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing MD5 provider or UTF-8 charset surfaces as an unchecked exception, so
            // callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
