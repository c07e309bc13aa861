/*
 * Turns a video detail JSON response into an HjVideoDetail. parseDetailResponse returns null for
 * an empty body, malformed JSON or an object without an info key. Otherwise parseDetail copies the
 * info fields and the rec array of recommended items. The constructor stores its context in a
 * static field that parseDetail reads when appending a cuid to the play URL, so a parser must be
 * constructed before parsing.
 */
package com.zendalia.data.content.raw.video;

import android.content.Context;
import android.text.TextUtils;

import com.zendalia.data.util.CuidHelper;
import com.zendalia.data.util.ResponseUtils;
import com.zendalia.data.content.raw.ResponseParser;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情数据解析类
 *
 */
class VideoDetailParser extends ResponseParser {
	/**
	 * Static so that the static parseDetail can reach it; each new parser replaces the value for
	 * every instance.
	 */
	private static Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public VideoDetailParser(Context context) {
		VideoDetailParser.context = context;
	}

	private static HjVideoDetail parseDetail(JSONObject jsonRoot) {
		HjVideoDetail detail = new HjVideoDetail();

		// A missing required field ends parsing here, and the partly filled detail is still
		// returned with the later fields left at their defaults.
		try {
			JSONObject info = jsonRoot.getJSONObject("info");
			detail.title = info.getString("title");
			detail.approval_cnt = info.getString("approval_cnt");
			detail.desc = info.getString("desc");
			detail.preview = info.getString("preview");

			String url = info.getString("url");
			// A cuid is appended only when the URL does not already contain one, so it is never
			// added twice.
			if (!url.contains("&cuid=")) {
				url = CuidHelper.getInstance(context).appendCuid(url);
			}
			detail.url = url;

			String keywords = info.getString("keywords");
			if (!TextUtils.isEmpty(keywords)) {
				// Splits on a literal pipe, so "a|b" gives ["a", "b"]; an empty string leaves
				// keywords unset.
				detail.keywords = keywords.split("\\|");
			}

			detail.tag = info.getString("type_tag");
			// Scaled by 1000, so 1500000000 becomes 1500000000000, a milliseconds value.
			detail.ctime = info.getLong("ctime") * 1000;
			detail.v_cnt = info.getString("v_cnt");

			JSONArray jsonRecList = jsonRoot.getJSONArray("rec");
			int length = jsonRecList.length();
			for (int i = 0; i < length; i++) {
				JSONObject recObj = jsonRecList.getJSONObject(i);
				HjVideoListItem recItem = new HjVideoListItem();
				recItem.title = recObj.getString("title");
				recItem.id = recObj.getString("id");
				recItem.previewUrl = recObj.getString("preview");
				// package_name is optional for each recommended item; when it is absent the item
				// is still added with that field unset.
				try {
					recItem.package_name = recObj.getString("package_name");
				} catch (Exception e) {
					e.printStackTrace();
				}

				detail.recList.add(recItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detail;
	}

	/**
	 * parser详情数据
	 * 
	 * @param response
	 * @return
	 */
	public HjVideoDetail parseDetailResponse(HttpResponse response) {
		String strJson = ResponseUtils.toText(response);
		if (TextUtils.isEmpty(strJson)) {
			return null;
		}
		try {
			JSONObject jsonRoot = new JSONObject(strJson);
			if (!jsonRoot.has("info")) {
				return null;
			} else {
				return parseDetail(jsonRoot);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object parseSuccessResponse(HttpResponse response) {
		return parseDetailResponse(response);
	}
}
