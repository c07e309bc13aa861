/*
 * A subclass supplies the name and launch mode NetResponseProcessor uses for queuing, plus the
 * URL, POST body and headers. execute builds a GET or POST from them on a fresh DefaultHttpClient
 * whose routes go through the default ProxySelector, buffers the answer and shuts the client down.
 * getAppID reads the host app's id from its manifest meta-data.
 */
package com.zendalia.data.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.net.ProxySelector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

/**
 * 网络任务基类：一个任务给出URL、请求体和请求头，execute发出请求
 */
public abstract class AbstractNetTask {
	/** The host app's manifest meta-data that holds its app id. */
	public static final String APP_ID_META_DATA = "com.zendalia.data.APP_ID";

	public enum ReqType {
		Get, Post
	}

	/** addnew queues the task; updateold replaces a not yet started task of the same name. */
	public enum LaunchMode {
		addnew, updateold
	}

	protected Context context;
	/**
	 * Fixed at construction; Post sends getEntity as the body, Get sends none.
	 */
	private ReqType reqType;

	public AbstractNetTask(Context context, ReqType reqType) {
		this.context = context;
		this.reqType = reqType;
	}

	public abstract LaunchMode getLaunchMode();

	public abstract String getName();

	public abstract String getURL();

	public abstract HttpEntity getEntity();

	public abstract void onAddHeaders(HttpUriRequest request);

	/**
	 * The host app's id from its manifest meta-data, or null when it has none.
	 */
	public String getAppID() {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Meta-data values may be numbers as well as strings, hence get plus String.valueOf: a
			// number written in the manifest becomes its decimal text.
			Object appId = metaData == null ? null : metaData.get(APP_ID_META_DATA);
			return appId == null ? null : String.valueOf(appId);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Sends the request and returns the answer with its body read, so that it can be used after
	 * the connection is gone. Throws when no answer comes.
	 */
	public HttpResponse execute() throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		// The default ProxySelector supplies each route, so system proxy settings apply to this
		// client.
		client.setRoutePlanner(new ProxySelectorRoutePlanner(client
				.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		HttpUriRequest request;
		if (reqType == ReqType.Post) {
			HttpPost post = new HttpPost(getURL());
			// getEntity is asked for only on POST, so a GET subclass may return null.
			post.setEntity(getEntity());
			request = post;
		} else {
			request = new HttpGet(getURL());
		}
		// onAddHeaders gets the finished GET or POST just before it is sent.
		onAddHeaders(request);
		try {
			HttpResponse response = client.execute(request);
			if (response.getEntity() != null) {
				// Reads the whole body into memory now, so it stays readable after the shutdown
				// below.
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		} finally {
			// Runs whether the request returned or threw, so each call's client is released.
			client.getConnectionManager().shutdown();
		}
	}
}
