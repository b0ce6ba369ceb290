/*
 * Reads the screen width in pixels from the default display's metrics, obtained through the window
 * service.
 */
package com.lm.zk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * @类描述： 屏幕工具
 */
public class DisplayUtils {

	public static int getScreenWidth(Context ctx) {
		WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics writes into dm in place; it returns nothing.
		manager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}
