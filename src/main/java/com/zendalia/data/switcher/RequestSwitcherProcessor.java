/*
 * Fetches a switch value from the server and hands it to a SwitcherListener. createNetTask builds
 * a SendInitTimeTask, and onDataReceived reads the integer succ field and passes it to onResult.
 * HTTP errors and network failures are only logged, so the listener hears only about successful,
 * readable responses.
 */
package com.zendalia.data.switcher;

import android.content.Context;

import com.zendalia.data.util.Logger;
import com.zendalia.data.util.ResponseUtils;
import com.zendalia.data.processor.NetResponseProcessor;
import com.zendalia.data.net.AbstractNetTask;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RequestSwitcher请求结果处理类
 */
public class RequestSwitcherProcessor extends NetResponseProcessor {
	private final static Logger logger = Logger
			.create("HjRequestSwitcherProcessor");

	private Context context = null;
	private SwitcherListener listener = null;

	/**
	 * RequestSwitcherProcessor 构造函数
	 * 
	 * @param context
	 * @param listener
	 */
	public RequestSwitcherProcessor(Context context, SwitcherListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public AbstractNetTask createNetTask() {
		return new SendInitTimeTask(context);
	}

	@Override
	public void onDataReceived(HttpResponse response) {
		JSONObject jsonObj = ResponseUtils.toJson(response);

		int result;
		try {
			// A missing or non-integer succ throws JSONException, which is printed, and the
			// listener is not called.
			result = jsonObj.getInt("succ");
			// listener may be null, in which case the value is read and discarded.
			if (listener != null) {
				listener.onResult(result);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorReceived(HttpResponse response) {
		String errorInfo = ResponseUtils.toText(response);
		logger.warn("onErrorReceived. StatusCode = "
				+ response.getStatusLine().getStatusCode() + ";errorInfo = "
				+ errorInfo);
	}

	@Override
	public void onNetworkError() {
		logger.warn("onNetworkError");
	}
}
