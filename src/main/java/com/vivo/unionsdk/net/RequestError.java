/*
 * Wraps the message of the exception that ended a request, which may be null.
 */
package com.vivo.unionsdk.net;

public class RequestError {
    private String message;

    public RequestError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
