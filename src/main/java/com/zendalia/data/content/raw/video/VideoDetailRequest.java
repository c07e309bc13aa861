/*
 * Requests one video's detail and reports either the parsed HjVideoDetail or a failure to the
 * detail listener. createNetTask and createParser pair RequestVideoDetailTask with
 * VideoDetailParser, both built from the stored application context, video id and source type.
 * Every outcome hook does nothing when no listener is set, so setDetailListener must be called
 * before the response arrives.
 */
package com.zendalia.data.content.raw.video;

import android.content.Context;

import com.zendalia.data.util.ErrorCodes;
import com.zendalia.data.content.raw.BaseRequest;
import com.zendalia.data.content.raw.HjErrorResponseModel;
import com.zendalia.data.content.raw.ResponseParser;
import com.zendalia.data.content.raw.listener.IHjRequestItemDetailListener;
import com.zendalia.data.net.AbstractNetTask;

import org.apache.http.HttpResponse;

/**
 * 请求视频详情数据接口类
 */
public class VideoDetailRequest extends BaseRequest<HjVideoDetail> {

	private Context context = null;
	private String videoId = "1";
	private IHjRequestItemDetailListener<HjVideoDetail> detailListener = null;
	private int sourceType = 0;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param videoId
	 * @param sourceType
	 */
	public VideoDetailRequest(Context context, String videoId, int sourceType) {
		// context must be non-null; only its application context is kept.
		this.context = context.getApplicationContext();
		this.videoId = videoId;
		this.sourceType = sourceType;
	}

	/**
	 * 设置需要的listener回调
	 * 
	 * @param listener
	 */
	public void setDetailListener(
			IHjRequestItemDetailListener<HjVideoDetail> listener) {
		detailListener = listener;
	}

	@Override
	public AbstractNetTask createNetTask() {
		return new RequestVideoDetailTask(context, videoId, sourceType);
	}

	@Override
	public ResponseParser<HjVideoDetail> createParser() {
		// Creating this parser also sets the context that VideoDetailParser uses for cuid
		// handling.
		return new VideoDetailParser(context);
	}

	@Override
	public void onDataReceived(HttpResponse response) {
		if (detailListener != null) {
			HjVideoDetail result = mResponseParser
					.parseSuccessResponse(response);

			// VideoDetailParser can return a partly filled detail, so a non-null result does not
			// mean every field was read.
			if (result != null) {
				detailListener.onSuccess(result);
			} else {
				// Null means the body was empty, was not JSON, or had no info key. The HTTP status
				// is passed along with the parse error code.
				detailListener.onFailed(response.getStatusLine()
						.getStatusCode(),
						ErrorCodes.PARSE_ERROR_CODE,
						ErrorCodes.PARSE_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void onErrorReceived(HttpResponse response) {
		if (detailListener != null) {
			HjErrorResponseModel error = mResponseParser
					.parseErrorResponse(response);

			// A parsed server error supplies its own code and message; when parsing fails, the
			// network error constants are sent with the HTTP status.
			if (error != null) {
				detailListener.onFailed(response.getStatusLine()
						.getStatusCode(), error.errorCode,
								error.errorMessage);
			} else {
				detailListener.onFailed(response.getStatusLine()
						.getStatusCode(),
						ErrorCodes.NETWORK_ERROR_CODE,
						ErrorCodes.NETWORK_ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void onNetworkError() {
		if (detailListener != null) {
			// No response exists, so the status argument is 0.
			detailListener.onFailed(0, ErrorCodes.NETWORK_ERROR_CODE,
					ErrorCodes.NETWORK_ERROR_MESSAGE);
		}
	}
}
