/*
 * Two string helpers: one builds a file name ending in .apk from a download URL, the other
 * captures a Throwable's stack trace as text.
 */
package com.lm.zk.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * @类描述： 字符串操作工具。
 */
public class StringUtils {

	public static final String getApkFileName(String url) {
		String apkName;

		try {
			apkName = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".apk")) + ".apk";

			apkName = apkName.replace("/", "_");
			apkName = apkName.replace("?", "_");

			if (apkName.length() > 40) {
				// Names over 40 characters become their first 27 characters plus ".apk", 31 in
				// all.
				apkName = apkName.substring(0, 27) + ".apk";
			}

		} catch (Exception e) {
			apkName = String.valueOf(System.currentTimeMillis()) + ".apk";
		}

		return apkName;
	}

	/**
	 * 获取Throwable的堆栈跟踪信息
	 * 
	 * @return 堆栈跟踪信息
	 */
	public static String getStackTrace(Throwable throwable) {
		String s = "";
		try {
			// 这里把刚才异常堆栈信息写入buff里面
			StringWriter buff = new StringWriter();
			PrintWriter out = new PrintWriter(buff);

			// Stack trace text goes into the StringWriter; closing out before toString makes sure
			// everything printed is in buff.
			throwable.printStackTrace(out);
			out.close();

			s = buff.toString();

		} catch (Exception e) {
			// 定义s的时候已赋为空字符串
		}

		return s;
	}
}
