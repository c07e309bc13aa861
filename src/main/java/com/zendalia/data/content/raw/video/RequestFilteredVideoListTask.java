/*
 * Builds the GET URL for a filtered video list page from category, keyword, source, an optional
 * tag and paging values. The text values are URL-encoded once, in the constructor. getURL then
 * picks between two templates depending on whether a tag was supplied.
 */
package com.zendalia.data.content.raw.video;

import android.content.Context;
import android.text.TextUtils;

import com.zendalia.data.util.ApiUrls;
import com.zendalia.data.net.AbstractNetTask;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 经过过滤的视频列表请求任务类
 */

class RequestFilteredVideoListTask extends AbstractNetTask {

	private String keyword = "";
	private String source = "";
	private String tag = "";
	private int pageSize = 10;
	private int pageIndex = 1;
	private int category = 0;
	private int startIndex = 0;

	/**
	 * RequestFilteredVideoListTask的构造函数
	 * 
	 * @param category
	 * @param context
	 * @param keyword
	 * @param from
	 * @param tag
	 * @param pageSize
	 * @param pageIndex
	 * @param startIndex
	 */
	public RequestFilteredVideoListTask(int category, Context context,
			String keyword, String from, String tag, int pageSize,
			int pageIndex, int startIndex) {
		super(context, ReqType.Get);
		// keyword and from must be non-null, because URLEncoder.encode throws on null; only tag
		// may be null or empty.
		this.keyword = URLEncoder.encode(keyword);
		this.source = URLEncoder.encode(from);
		// A null or empty tag leaves the field at "", which makes getURL choose the template
		// without a tag.
		if (!TextUtils.isEmpty(tag)) {
			this.tag = URLEncoder.encode(tag);
		}
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.category = category;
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
		if (tag != null && !tag.equals("")) {
			// The argument order must match the template's placeholders: category, keyword,
			// source, tag, then pageIndex, pageSize and startIndex.
			return String.format(ApiUrls.FILTERED_VIDEO_LIST_WITH_TAG,
					category, keyword, source, tag, pageIndex, pageSize, startIndex);
		} else {
			return String.format(ApiUrls.FILTERED_VIDEO_LIST, category,
					keyword, source, pageIndex, pageSize, startIndex);
		}
	}

	@Override
	public HttpEntity getEntity() {
		// No request body is sent; every parameter travels in the URL.
		return null;
	}

	@Override
	public void onAddHeaders(HttpUriRequest request) {

	}
}
