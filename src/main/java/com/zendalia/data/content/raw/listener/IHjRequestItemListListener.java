/*
 * Gets one page with its total, paging state and keyword, an empty answer, or a failure with
 * status and error.
 */
package com.zendalia.data.content.raw.listener;

import java.util.List;

/**
 * 列表请求回调
 */
public interface IHjRequestItemListListener<T> {
	void onSuccess(long total, boolean hasMore, String keyword, int pageIndex, List<T> list);

	void onEmpty();

	void onFailed(int status, int errorCode, String errorMessage);
}
