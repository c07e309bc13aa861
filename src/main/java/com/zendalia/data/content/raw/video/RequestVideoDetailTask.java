/*
 * Builds the GET URL for one video's detail. It fills the detail template with the encoded video
 * id, the app ID from the base task, a fixed literal and the source type.
 */
package com.zendalia.data.content.raw.video;

import android.content.Context;

import com.zendalia.data.util.ApiUrls;
import com.zendalia.data.net.AbstractNetTask;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 请求视频详情数据的任务类
 */
class RequestVideoDetailTask extends AbstractNetTask {
	private String videoId = "1";
	private Context context;
	private int sourceType;

	/**
	 * RequestVideoDetailTask的构造函数
	 * 
	 * @param context
	 * @param videoId
	 * @param sourceType
	 */
	public RequestVideoDetailTask(Context context, String videoId,
			int sourceType) {
		super(context, ReqType.Get);
		// videoId must be non-null. Encoding it here lets getURL insert it into the query as it
		// is.
		this.videoId = URLEncoder.encode(videoId);
		this.context = context;
		this.sourceType = sourceType;
	}

	@Override
	public LaunchMode getLaunchMode() {
		return LaunchMode.addnew;
	}

	@Override
	public String getName() {
		return "HjRequestVideoDetailTask";
	}

	@Override
	public String getURL() {
		// The values must follow the order of the VIDEO_DETAIL placeholders: id, app ID, literal,
		// then source type.
		return String.format(ApiUrls.VIDEO_DETAIL, videoId, getAppID(),
				"20002a", sourceType);
	}

	@Override
	public HttpEntity getEntity() {
		return null;
	}

	@Override
	public void onAddHeaders(HttpUriRequest request) {

	}
}
