/*
 * Parses a paged video list JSON response into a VideoListResult. parseListResponse reads the
 * page-level fields, then passes each element of list through parseListItem and skips any element
 * it cannot read. The omitPackageName flag, fixed at construction, decides whether package_name is
 * read for each item.
 */
package com.zendalia.data.content.raw.video;

import android.text.TextUtils;

import com.zendalia.data.util.ResponseUtils;
import com.zendalia.data.content.raw.ResponseParser;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表数据解析类
 */
class VideoListParser extends ResponseParser {
	/**
	 * Whether package_name is left unread.
	 */
	private boolean omitPackageName;

	/**
	 * 构造函数
	 * 
	 * @param omitPackageName
	 */
	public VideoListParser(boolean omitPackageName) {
		this.omitPackageName = omitPackageName;
	}

	private HjVideoListItem parseListItem(JSONObject jsonObject) {
		HjVideoListItem videoItem = new HjVideoListItem();
		try {
			// id, title, source, type_tag, preview and ctime are required; if any one is missing,
			// this item comes back null.
			videoItem.id = jsonObject.getString("id");
			videoItem.title = jsonObject.getString("title");
			videoItem.source = jsonObject.getString("source");
			videoItem.tag = jsonObject.getString("type_tag");
			videoItem.previewUrl = jsonObject.getString("preview");
			// A failure reading package_name or v_cnt is caught on its own, so the item is not
			// discarded.
			if (!omitPackageName) {
				try {
					videoItem.package_name = jsonObject
							.getString("package_name");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				videoItem.vcnt = jsonObject.getLong("v_cnt");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Scaled by 1000, as in the detail parser, so 1500000000 becomes 1500000000000.
			videoItem.ctime = jsonObject.getLong("ctime") * 1000;

			return videoItem;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析视频列表数据，parser原始json数据，获得视频列表内容
	 * 
	 * @param response
	 * @return
	 */
	public VideoListResult parseListResponse(HttpResponse response) {
		String strJson = ResponseUtils.toText(response);
		// An empty body yields null, which the requests report as a parse error.
		if (TextUtils.isEmpty(strJson)) {
			return null;
		}
		try {
			JSONObject jsonRoot = new JSONObject(strJson);
			// total_cnt serves as the marker of a valid list response; without it the result is
			// null.
			if (!jsonRoot.has("total_cnt")) {
				return null;
			} else {
				VideoListResult result = new VideoListResult();
				result.total = jsonRoot.getLong("total_cnt");
				// keyword and page_index are optional and default to "" and 0 when absent.
				result.keyword = jsonRoot.optString("keyword");
				result.pageIndex = jsonRoot.optInt("page_index");
				// Only the value 1 means more pages; any other integer gives false. A missing
				// has_more makes the whole parse fail with null.
				if (jsonRoot.getInt("has_more") == 1) {
					result.hasMore = true;
				} else {
					result.hasMore = false;
				}
				JSONArray jsonArray = jsonRoot.getJSONArray("list");
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					HjVideoListItem videoItem = parseListItem(jsonArray
							.getJSONObject(i));
					// Items that failed on a required field come back null and are dropped, so
					// list can be shorter than the JSON array.
					if (videoItem != null) {
						result.list.add(videoItem);
					}
				}

				return result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object parseSuccessResponse(HttpResponse response) {
		return parseListResponse(response);
	}
}
