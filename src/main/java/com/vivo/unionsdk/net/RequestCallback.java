/*
 * Gets one call per finished request: success with parsed data, or an error.
 */
package com.vivo.unionsdk.net;

public interface RequestCallback {
    void onSuccess(ResponseData data);

    void onError(RequestError error);
}
