/*
 * Keeps one process-wide instance whose cuid is read from SharedPreferences, or, when none is
 * saved, is a new random UUID without dashes that is saved there; appendCuid adds it to URLs.
 */
package com.zendalia.data.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本次安装的cuid：第一次使用时生成并保存
 */
public class CuidHelper {
	private static CuidHelper instance;
	private final String cuid;

	private CuidHelper(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("zendalia_data", Context.MODE_PRIVATE);
		String saved = prefs.getString("cuid", null);
		if (saved == null) {
			saved = UUID.randomUUID().toString().replace("-", "");
			// apply writes in the background; the value is used at once from memory.
			prefs.edit().putString("cuid", saved).apply();
		}
		cuid = saved;
	}

	public static synchronized CuidHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CuidHelper(context.getApplicationContext());
		}
		return instance;
	}

	public String appendCuid(String url) {
		// Joins with an ampersand, so the url must already carry a query string.
		return url + "&cuid=" + cuid;
	}
}
