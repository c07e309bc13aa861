/*
 * Reads an Apache HTTP response body as UTF-8 text, then as a JSONObject, and never lets an error
 * escape to the caller.
 */
package com.zendalia.data.util;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取响应内容
 */
public class ResponseUtils {

	/** The body as text, or null when there is none. */
	public static String toText(HttpResponse response) {
		try {
			return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The body as JSON; never null, an empty object when the body is none. */
	public static JSONObject toJson(HttpResponse response) {
		String text = toText(response);
		try {
			// A null body becomes "", which JSONObject rejects, so with no entity or a non-JSON
			// body the catch below returns an empty object.
			return new JSONObject(text == null ? "" : text);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
}
