/*
 * Receives one int result from the request that owns it.
 */
package com.zendalia.data.switcher;

/**
 * 开关请求回调
 */
public interface SwitcherListener {
	void onResult(int succ);
}
