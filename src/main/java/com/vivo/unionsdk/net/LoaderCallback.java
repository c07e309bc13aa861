/*
 * requestRecords gets the page_index params to send; onResult and onMessage receive DataLoader's
 * outcome.
 */
package com.vivo.unionsdk.net;

import java.util.HashMap;

/**
 * The owner of a DataLoader: it sends the request for a page and takes what came of it.
 */
public interface LoaderCallback {
    void requestRecords(HashMap paramsMap);

    void onResult(LoadResult result);

    void onMessage(LoadMessage message);
}
