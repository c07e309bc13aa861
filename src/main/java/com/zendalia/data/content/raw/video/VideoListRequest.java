/*
 * Requests one page of videos matching a keyword and reports the result to a list listener.
 * createNetTask passes the keyword and paging values to RequestVideoListTask, and createParser
 * supplies a VideoListParser that reads package names. The three outcome hooks work as in
 * FilteredVideoListRequest, except that onSuccess receives null where the response keyword would
 * go. None of them does anything unless setListListener has been called.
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
 * 请求视频列表接口类
 *
 */

public class VideoListRequest extends BaseRequest<VideoListResult> {

	private Context context = null;
	private String keyword = "";
	private int pageSize = 10;
	private int pageIndex = 1;
	private int startIndex = 0;
	private IHjRequestItemListListener<HjVideoListItem> listListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param keyword
	 * @param pageSize
	 * @param pageIndex
	 * @param startIndex
	 */
	public VideoListRequest(Context context, String keyword, int pageSize,
			int pageIndex, int startIndex) {
		// context must be non-null; only the application context is kept.
		this.context = context.getApplicationContext();
		this.keyword = keyword;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.startIndex = startIndex;
	}

	/**
	 * 设置请求需要的callback
	 * 
	 * @param listener
	 */
	public void setListListener(IHjRequestItemListListener<HjVideoListItem> listener) {
		listListener = listener;
	}

	@Override
	public AbstractNetTask createNetTask() {
		return new RequestVideoListTask(context, keyword, pageSize, pageIndex,
				startIndex);
	}

	@Override
	public ResponseParser<VideoListResult> createParser() {
		return new VideoListParser(false);
	}

	@Override
	public void onDataReceived(HttpResponse response) {
		if (listListener != null) {
			// A null parse result means the body was empty or malformed, or lacked total_cnt or
			// has_more.
			VideoListResult responseResults = mResponseParser
					.parseSuccessResponse(response);

			if (responseResults != null) {

				// A valid response with zero readable items is reported as empty, including the
				// case where every item was dropped for missing fields.
				if (responseResults.list.size() == 0) {
					listListener.onEmpty();
				} else {
					// The keyword is always passed as null here, while the filtered request
					// forwards the keyword from the response.
					listListener.onSuccess(responseResults.total, responseResults.hasMore,
							null,
							responseResults.pageIndex, responseResults.list);
				}
			} else {
				// The HTTP status is sent along with the parse error code.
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

			// When the error body cannot be parsed, the network error constants are used instead.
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
			// With no response received, the status is 0.
			listListener.onFailed(0, ErrorCodes.NETWORK_ERROR_CODE,
					ErrorCodes.NETWORK_ERROR_MESSAGE);
		}
	}
}
