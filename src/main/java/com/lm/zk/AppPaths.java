/*
 * Holds the app's directory paths and action strings as static fields. All of them stay null until
 * init computes them from a Context, so init must run before any is read.
 */
package com.lm.zk;

import android.content.Context;
import android.os.Environment;

import com.lm.zk.util.FileUtils;

import java.io.File;

public class AppPaths {
    public static String appRootDir;
    public static String downloadDir;
    public static String installApkAction;
    public static String cancelUpdateAction;
    public static String openSelfAction;
    public static String cancelNotifiAction;
    public static String cancelNotifiAndOpenAction;
    public static String cancelNotifiAndOpenTaskAction;

    public static void init(Context context){
        String sysRootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String cacheRootDir = context.getExternalCacheDir()+"/";

        // Example: with external storage at /storage/emulated/0 and package com.lm.zk, this gives
        // /storage/emulated/0/com.lm.zk/.
        appRootDir = sysRootDir+"/"+context.getPackageName()+"/";
        downloadDir = cacheRootDir+"download/";

        // Each action is the package name plus a suffix, for example com.lm.zk.install_apk, so the
        // strings differ from package to package.
        installApkAction = context.getPackageName()+".install_apk";
        cancelUpdateAction = context.getPackageName()+".cancel_update";
        openSelfAction = context.getPackageName()+".open_self";
        cancelNotifiAction = context.getPackageName()+".cancel_notifi";
        cancelNotifiAndOpenAction = context.getPackageName()+".cancel_notifi_and_open";
        cancelNotifiAndOpenTaskAction = context.getPackageName()+".cancel_notifi_and_open_task";
        // Called last, once downloadDir holds its final value.
        FileUtils.ensureDir(new File(downloadDir));

    }


}
