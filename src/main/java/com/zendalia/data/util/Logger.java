/*
 * Gives a fixed tag to info and warning calls, which it passes on to android.util.Log.
 */
package com.zendalia.data.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
	private final String tag;

	private Logger(String tag) {
		this.tag = tag;
	}

	public static Logger create(String tag) {
		return new Logger(tag);
	}

	public void info(String msg) {
		Log.i(tag, msg);
	}

	public void warn(String msg) {
		Log.w(tag, msg);
	}
}
