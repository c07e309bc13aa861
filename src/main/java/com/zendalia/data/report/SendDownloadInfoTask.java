/*
 * Builds a GET request that reports the download of one package, placing the URL-encoded package
 * name in the query string of a fixed report address.
 */
package com.zendalia.data.report;

import android.content.Context;

import com.zendalia.data.net.AbstractNetTask;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

public class SendDownloadInfoTask extends AbstractNetTask {

	private String packageName = "";

	public SendDownloadInfoTask(Context context, String _packageName) {
		super(context, ReqType.Get);

		// _packageName must be non-null. Encoding it keeps characters such as & or spaces from
		// breaking the query.
		this.packageName = URLEncoder.encode(_packageName);
	}

	@Override
	public LaunchMode getLaunchMode() {
		// Uses addnew, while SendInitTimeTask uses updateold.
		return LaunchMode.addnew;
	}

	@Override
	public String getName() {
		return "HjSendDownloadInfoTask";
	}

	@Override
	public String getURL() {
		return String.format(
				"http://datahost.example?a=reportdownload&c=sdk&package=%s",
				packageName);
	}

	@Override
	public HttpEntity getEntity() {
		return null;
	}

	@Override
	public void onAddHeaders(HttpUriRequest request) {

	}

}
