/*
 * Gets either the parsed detail or a failure with status, code and message.
 */
package com.zendalia.data.content.raw.listener;

/**
 * 详情请求回调
 */
public interface IHjRequestItemDetailListener<T> {
	void onSuccess(T detail);

	void onFailed(int status, int errorCode, String errorMessage);
}
