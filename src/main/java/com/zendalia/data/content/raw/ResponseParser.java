/*
 * Subclasses read a successful answer into T; the shared error reader turns the buffered error
 * body into JSON through ResponseUtils.
 */
package com.zendalia.data.content.raw;

import com.zendalia.data.util.ResponseUtils;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * 响应解析基类
 */
public abstract class ResponseParser<T> {

	public abstract T parseSuccessResponse(HttpResponse response);

	/**
	 * Reads error_code and error_msg from the error body, or returns null where it holds none.
	 */
	public HjErrorResponseModel parseErrorResponse(HttpResponse response) {
		JSONObject json = ResponseUtils.toJson(response);
		if (!json.has("error_code")) {
			return null;
		}
		HjErrorResponseModel error = new HjErrorResponseModel();
		// optInt and optString fall back to their defaults when a value cannot be read, so a
		// non-numeric error_code gives 0.
		error.errorCode = json.optInt("error_code");
		error.errorMessage = json.optString("error_msg");
		return error;
	}
}
