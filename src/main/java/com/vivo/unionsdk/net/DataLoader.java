/*
 * Keeps the paging state between a request and its answer: load records the page it asks for and
 * hands its number to the owner as page_index, and the request layer later calls onSuccess or
 * onError, which clear the busy flag. A load made while one is outstanding is dropped.
 */
package com.vivo.unionsdk.net;

import com.vivo.unionsdk.ResourceUtils;

import java.util.HashMap;

/**
 * Loads a list page by page through its callback: page 1 on refresh, else the page after the last
 * one loaded. The answer goes on as a LoadResult, or as a LoadMessage when the first page is empty
 * or the request failed.
 */
public class DataLoader implements RequestCallback {
    private final LoaderCallback callback;
    /**
     * The last page that answered; 0 before any, so the first non-refresh load asks for page 1.
     */
    private int loadedPage;
    private int requestedPage;
    private boolean loading;

    public DataLoader(LoaderCallback callback) {
        this.callback = callback;
    }

    public void load(boolean refresh) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.requestedPage = refresh ? 1 : this.loadedPage + 1;
        HashMap params = new HashMap();
        params.put("page_index", this.requestedPage);
        this.callback.requestRecords(params);
    }

    @Override
    public void onSuccess(ResponseData data) {
        this.loading = false;
        // The parser behind the request must have made a LoadResult, or this cast throws
        // ClassCastException.
        LoadResult result = (LoadResult) data;
        // A refresh sets this back to 1, e.g. after pages 1 to 3 the next load(false) asks for 2.
        result.page = this.loadedPage = this.requestedPage;
        if (result.page == 1 && result.items.isEmpty()) {
            this.callback.onMessage(new LoadMessage(ResourceUtils.getString("vivo_list_empty")));
        } else {
            this.callback.onResult(result);
        }
    }

    @Override
    public void onError(RequestError error) {
        // loadedPage stays as it was, so the next non-refresh load asks for the same page again.
        this.loading = false;
        this.callback.onMessage(new LoadMessage(ResourceUtils.getString("vivo_list_load_failed", new Object[]{error.getMessage()})));
    }
}
