/*
 * Builds the subclass's parser at start, then runs NetResponseProcessor's request; subclasses read
 * mResponseParser in their callbacks.
 */
package com.zendalia.data.content.raw;

import com.zendalia.data.processor.NetResponseProcessor;

/**
 * 请求基类：开始请求时创建解析器
 */
public abstract class BaseRequest<T> extends NetResponseProcessor {
	protected ResponseParser<T> mResponseParser;

	public abstract ResponseParser<T> createParser();

	/**
	 * The parser is made here, not in the constructor, because a subclass's createParser reads
	 * fields that its constructor sets after super().
	 */
	@Override
	public void start() {
		mResponseParser = createParser();
		// The parser is set before the job is queued, so the callbacks find it set.
		super.start();
	}
}
