/*
 * Opens another screen with an explicit Intent built from the calling Activity and the target
 * class.
 */
package com.lm.zk.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

	/**
	 * 
	 * @方法描述：启动某个Activity。
	 */
	public static void startActivity(Activity act, Class<?> target) {
		act.startActivity(new Intent(act, target));
	}
}
