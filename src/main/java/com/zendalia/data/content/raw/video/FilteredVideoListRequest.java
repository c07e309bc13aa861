/*
 * Builds a paged, filtered video list request and turns its outcome into listener callbacks. The
 * constructor records keyword, source, tag, category and paging values. createNetTask hands these
 * to RequestFilteredVideoListTask, which encodes them into the URL, and createParser supplies a
 * VideoListParser that reads package names. Each of the three outcome hooks reports only when a
 * listener has been set, so setListListener must be called before the response arrives or the
 * result is dropped.
 */
package com.zendalia.data.content.raw.video;

import android.content.Context;

import com.zendalia.data.util.ErrorCodes;
import com.zendalia.data.content.raw.BaseRequest;
import com.zendalia.data.content.raw.HjErrorResponseModel;
import com.zendalia.data.content.raw.ResponseParser;
import com.zendalia.data.content.raw.listener.IHjRequestItemListListener;
import com.zendalia.data.net.AbstractNetTask;

import org.apache.http.HttpResponse;

/**
 * 请求视频列表（经过过滤）接口类
 */

public class FilteredVideoListRequest extends BaseRequest<VideoListResult> {

	private Context context = null;
	private String keyword = "";
	private int pageSize = 10;
	private int pageIndex = 1;
	private int category = 0;
	private String source = "";
	private String tag = "";
	private int startIndex = 0;
	private IHjRequestItemListListener<HjVideoListItem> listListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param keyword
	 * @param from
	 * @param tag
	 * @param category
	 * @param pageSize
	 * @param pageIndex
	 * @param startIndex
	 */
	public FilteredVideoListRequest(Context context, String keyword,
			String from, String tag, int category, int pageSize, int pageIndex,
			int startIndex) {
		// Keeps the application context rather than the one passed in, so context must be
		// non-null.
		this.context = context.getApplicationContext();
		this.keyword = keyword;
		this.source = from;
		this.tag = tag;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.category = category;
		this.startIndex = startIndex;
	}

	/**
	 * 设置listener回调
	 * 
	 * @param listener
	 */
	public void setListListener(IHjRequestItemListListener<HjVideoListItem> listener) {
		this.listListener = listener;
	}

	@Override
	public AbstractNetTask createNetTask() {
		// The task takes category first, unlike this class's constructor, so the argument order
		// differs between the two.
		return new RequestFilteredVideoListTask(category, context, keyword,
				source, tag, pageSize, pageIndex, startIndex);
	}

	@Override
	public ResponseParser<VideoListResult> createParser() {
		return new VideoListParser(false);
	}

	@Override
	public void onDataReceived(HttpResponse response) {
		if (listListener != null) {
			// Parsing happens only when a listener exists. A null result means the body was empty
			// or malformed, or lacked a field the parser requires.
			VideoListResult responseResults = mResponseParser
					.parseSuccessResponse(response);

			if (responseResults != null) {
				// A parsed response with zero items goes to onEmpty rather than onSuccess.
				if (responseResults.list.size() == 0) {
					listListener.onEmpty();
				} else {
					// Passes the keyword echoed back in the response, not the keyword that was
					// sent.
					listListener.onSuccess(responseResults.total, responseResults.hasMore,
							responseResults.keyword,
							responseResults.pageIndex, responseResults.list);
				}
			} else {
				// The HTTP status is sent along with the parse error code, so a 200 response with
				// an unreadable body still reports 200.
				listListener.onFailed(response.getStatusLine().getStatusCode(),
						ErrorCodes.PARSE_ERROR_CODE,
						ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}

	}

	@Override
	public void onErrorReceived(HttpResponse response) {
		if (listListener != null) {
			HjErrorResponseModel error = mResponseParser
					.parseErrorResponse(response);

			if (error != null) {
				listListener.onFailed(response.getStatusLine()
						.getStatusCode(), error.errorCode,
								error.errorMessage);
			} else {
				listListener.onFailed(response.getStatusLine()
						.getStatusCode(),
						ErrorCodes.NETWORK_ERROR_CODE,
						ErrorCodes.NETWORK_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void onNetworkError() {
		if (listListener != null) {
			// No response was received, so 0 is passed as the status code.
			listListener.onFailed(0, ErrorCodes.NETWORK_ERROR_CODE,
					ErrorCodes.NETWORK_ERROR_MESSAGE);
		}
	}
}
