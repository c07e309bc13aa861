/*
 * A parser fills items and hasMore; DataLoader.onSuccess writes page afterwards, so a parser
 * leaves it 0.
 */
package com.vivo.unionsdk.net;

import java.util.List;

/**
 * One page of items and whether more pages follow.
 */
public class LoadResult extends ResponseData {
    public int page;
    public final List items;
    public final boolean hasMore;

    public LoadResult(List items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
