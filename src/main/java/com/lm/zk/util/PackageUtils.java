/*
 * Wraps PackageManager and Intent calls: it reads a manifest meta-data string, opens the system
 * installer or uninstaller, and checks whether a package is installed. Each method either starts
 * an activity through the given Context or queries the package manager, and no state is kept
 * between calls.
 */
package com.lm.zk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * @类描述： 应用程序的工具类，检查是否安装，或安装。
 */
public class PackageUtils {

	public static String getMetaString(Context context, String key) {
		String value = "handzb";

		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;

			// A missing key returns null rather than the default. A null metaData bundle throws
			// instead, which leaves the "handzb" fallback in place.
			value = data.getString(key);
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * 
	 * @方法描述：安装应用程序。
	 * @param file
	 *            要安装的文件
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-Activity context start the installer, and EXCLUDE_FROM_RECENTS keeps
		// the installer out of the recent-apps list.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

		context.startActivity(intent);
	}

	public static void uninstall(Context context, String packageName) {
		// The package: scheme tells the system delete screen which app is meant.
		Uri packageURI = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		context.startActivity(uninstallIntent);
	}

	/**
	 * 根据包名检测是否安装了应用
	 * */
	public static boolean isInstalled(Context ctx, String packageName) {
		try {
			// A null or empty name skips the lookup and falls through to the final false.
			if (!TextUtils.isEmpty(packageName)) {
				// 查找包信息，判断有无安装应用
				ctx.getApplicationContext().getPackageManager().getApplicationInfo(packageName, 0);
				// Reaching this line means getApplicationInfo found the package; if it had not, it
				// would have thrown NameNotFoundException.
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (Exception ex) {
			return false;
		}
		return false;
	}
}
