/*
 * Builds a bare GET request to a fixed start-time report address, with no parameters, body or
 * headers.
 */
package com.zendalia.data.switcher;

import android.content.Context;

import com.zendalia.data.net.AbstractNetTask;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpUriRequest;

public class SendInitTimeTask extends AbstractNetTask {

	public SendInitTimeTask(Context context) {
		super(context, ReqType.Get);
	}

	@Override
	public LaunchMode getLaunchMode() {
		// Uses updateold, unlike the addnew mode of the other tasks here.
		return LaunchMode.updateold;
	}

	@Override
	public String getName() {
		return "HjSendInitTimeTask";
	}

	@Override
	public String getURL() {
		// No arguments are passed, and the string holds no format specifiers, so format returns it
		// as written.
		return String
				.format("http://datahost.example/api/sdk/reportAppStartTime?");
	}

	@Override
	public HttpEntity getEntity() {
		return null;
	}

	@Override
	public void onAddHeaders(HttpUriRequest request) {

	}

}
