/*
 * Writes debug-level messages under a fixed tag, unless the public enabled flag has been cleared.
 */
package com.lm.zk.util;

import android.util.Log;

/**
 * Log类用于打印日志
 */
public class LogUtils {
	public static boolean enabled = true;

	public static void log(String log) {
		if (enabled)
			Log.d("com.lm.handzb", log);
	}

}
