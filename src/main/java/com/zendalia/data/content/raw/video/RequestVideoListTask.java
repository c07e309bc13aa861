/*
 * Builds the GET URL for an unfiltered, keyword-based video list page. The keyword is URL-encoded
 * once, when the task is built, and getURL combines it with the app ID, a fixed literal and the
 * paging values.
 */
package com.zendalia.data.content.raw.video;

import android.content.Context;

import com.zendalia.data.util.ApiUrls;
import com.zendalia.data.net.AbstractNetTask;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 请求视频列表的任务类
 */

class RequestVideoListTask extends AbstractNetTask {

	private String keyword = "";
	private int pageSize = 10;
	private int pageIndex = 1;
	private int startIndex = 0;

	/**
	 * RequestVideoListTask的构造函数
	 * 
	 * @param context
	 * @param keyword
	 * @param pageSize
	 * @param pageIndex
	 * @param startIndex
	 * 
	 */
	public RequestVideoListTask(Context context, String keyword, int pageSize,
			int pageIndex, int startIndex) {
		super(context, ReqType.Get);
		// keyword must be non-null, since URLEncoder.encode throws on null.
		this.keyword = URLEncoder.encode(keyword);
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.startIndex = startIndex;
	}

	@Override
	public LaunchMode getLaunchMode() {
		return LaunchMode.addnew;
	}

	@Override
	public String getName() {
		return "HjRequestVideoListTask";
	}

	@Override
	public String getURL() {
		// VIDEO_LIST placeholders are filled in this order: keyword, app ID, literal, pageIndex,
		// pageSize, startIndex.
		return String.format(ApiUrls.VIDEO_LIST, keyword, getAppID(), "20002a",
				pageIndex, pageSize, startIndex);
	}

	@Override
	public HttpEntity getEntity() {
		return null;
	}

	@Override
	public void onAddHeaders(HttpUriRequest request) {

	}
}
