/*
 * File-system helpers that remove old files, create directories, check existence and count a
 * file's readable bytes. deleteOldFiles walks a directory tree depth-first, using isExpired to
 * compare each file's last-modified time with the current time. Directories themselves are never
 * deleted. Most errors are caught and either ignored or printed, so callers get a boolean or zero
 * instead of an exception.
 */
package com.lm.zk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
	/**
	 * date is an age in milliseconds, not a timestamp. With 86400000, any file last modified at
	 * least a day ago is removed.
	 */
	public static void deleteOldFiles(String path, final long date) {
		try {
			File file = new File(path);
			if (!file.exists())
				return;

			if (file.isFile()) {
				long time = file.lastModified();
				if (isExpired(time, date)) {
					file.delete();
				}
				return;
			}

			File[] files = file.listFiles();
			// A failure inside one recursive call is caught there, so the loop here goes on to the
			// next sibling.
			for (int i = 0; i < files.length; ++i)
				deleteOldFiles(files[i].getPath(), date);
		}
		catch (Exception e) {
		}
	}

	/**
	 * 检测文件是否过期
	 */
	private static boolean isExpired(long time, long expiredDate) {
		// With expiredDate 0, every file whose modified time is not in the future counts as
		// expired.
		return System.currentTimeMillis() - time >= expiredDate;
	}

	/**
	 * 确保文件夹存在
	 */
	public static boolean ensureDir(File dir) {
		boolean result = true;
		try {
			if (dir.exists()) {
				if (!dir.isDirectory()) {
					throw new IOException("File " + dir + " is not a directory.");
				}
			} else {
				boolean createDir = dir.mkdirs();
				// mkdirs may return false even though the directory now exists, so failure is
				// reported only if it is still not a directory.
				if (!createDir && !dir.isDirectory()) {
					throw new IOException("Unable to create directory " + dir);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean fileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 获取文件可读取的字节数，文件不存在时返回0
	 */
	public static long getFileSize(File startDirectory) {
		long size = 0;
		if (startDirectory.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(startDirectory);
				// For a directory the FileInputStream constructor throws, so the result stays 0.
				// For a file, available() returns an int, so the count cannot exceed
				// Integer.MAX_VALUE.
				size += fis.available();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != fis) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return size;
	}
}
