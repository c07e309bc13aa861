/*
 * Sends a download report for one package name and only logs the outcome; no caller is notified.
 * createNetTask builds a SendDownloadInfoTask from the stored context and package name. Each
 * response hook writes a single log line.
 */
package com.zendalia.data.report;

import android.content.Context;

import com.zendalia.data.util.Logger;
import com.zendalia.data.util.ResponseUtils;
import com.zendalia.data.processor.NetResponseProcessor;
import com.zendalia.data.net.AbstractNetTask;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * SendDownloadInfo请求结果处理类
 *
 */
public class SendDownloadInfoProcessor extends NetResponseProcessor {
	private final static Logger logger = Logger
			.create("HjSendDownloadInfoProcessor");

	private Context context = null;
	private String packageName = "";

	/**
	 * SendDownloadInfoProcessor 构造函数
	 * 
	 * @param context
	 * @param _packageName
	 *            需要上报的应用包名
	 */
	public SendDownloadInfoProcessor(Context context, String _packageName) {
		this.context = context;
		this.packageName = _packageName;
	}

	@Override
	public AbstractNetTask createNetTask() {
		return new SendDownloadInfoTask(context, packageName);
	}

	@Override
	public void onDataReceived(HttpResponse response) {
		JSONObject jsonObj = ResponseUtils.toJson(response);
		// Success is judged by whether a succ key is present, whatever its value.
		if (jsonObj.has("succ")) {
			logger.info("SendDownloadSuccess~");
		} else {
			logger.warn("not really sendDownloadSuccess!!!maybe network respond error!!!");
		}
	}

	@Override
	public void onErrorReceived(HttpResponse response) {
		// Logs the raw body together with the HTTP status, for diagnosis.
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
