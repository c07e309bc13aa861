/*
 * All tasks share one background thread, so requests run one at a time in the order start queued
 * them. For updateold tasks the PENDING map keeps only the latest queued job per name: start
 * records the job before queuing it, and a job that finds a newer one under its name when its turn
 * comes returns without sending or calling back.
 */
package com.zendalia.data.processor;

import android.os.Handler;
import android.os.Looper;

import com.zendalia.data.net.AbstractNetTask;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;

/**
 * 网络请求结果处理基类：start把任务放到后台线程执行，结果在主线程回调
 */
public abstract class NetResponseProcessor {
	/**
	 * One thread, so a slow request delays every later one.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	/** The updateold jobs that have not started yet, by task name. */
	private static final HashMap<String, Runnable> PENDING = new HashMap<String, Runnable>();

	public abstract AbstractNetTask createNetTask();

	public abstract void onDataReceived(HttpResponse response);

	public abstract void onErrorReceived(HttpResponse response);

	public abstract void onNetworkError();

	/**
	 * Runs the task off the main thread and hands the answer back on the main thread: a 2xx
	 * status to onDataReceived, any other status to onErrorReceived, no answer to onNetworkError.
	 */
	public void start() {
		final AbstractNetTask task = createNetTask();
		final boolean updateOld = task.getLaunchMode() == AbstractNetTask.LaunchMode.updateold;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		Runnable job = new Runnable() {
			@Override
			public void run() {
				synchronized (PENDING) {
					// A newer task of the same name took this one's place before it started.
					if (updateOld && !PENDING.remove(task.getName(), this)) {
						return;
					}
				}
				HttpResponse answer = null;
				try {
					answer = task.execute();
				} catch (Exception e) {
					// Any exception, not only IOException, leaves the answer null and so leads to
					// onNetworkError.
					e.printStackTrace();
				}
				final HttpResponse response = answer;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (response == null) {
							onNetworkError();
						} else if (response.getStatusLine().getStatusCode() / 100 == 2) {
							onDataReceived(response);
						} else {
							onErrorReceived(response);
						}
					}
				});
			}
		};
		if (updateOld) {
			synchronized (PENDING) {
				// Put before execute so the job finds itself in the map even if the thread picks
				// it up at once.
				PENDING.put(task.getName(), job);
			}
		}
		EXECUTOR.execute(job);
	}
}
