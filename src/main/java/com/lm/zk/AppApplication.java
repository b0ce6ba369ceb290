/*
 * Sets up process-wide state when the application starts: a static self-reference, the app paths,
 * the logging switch and the TCAgent agent, then prunes old files in the download directory.
 */
package com.lm.zk;

import android.app.Application;

import com.lm.zk.util.FileUtils;
import com.lm.zk.util.LogUtils;
import com.lm.zk.util.PackageUtils;
import com.tendcloud.tenddata.TCAgent;

public class AppApplication extends Application{

    private static AppApplication instance;

    public static AppApplication getInstance(){
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;

        AppPaths.init(this);
        LogUtils.enabled = true;
        // The channel passed to TCAgent is the string that PackageUtils.getMetaString returns for
        // the key CHANNEL.
        TCAgent.init(this,"YOUR_TALKINGDATA_APP_ID", PackageUtils.getMetaString(this,"CHANNEL"));
        TCAgent.setReportUncaughtExceptions(false);
        // Must follow AppPaths.init, because downloadDir stays null until init sets it.
        FileUtils.deleteOldFiles(AppPaths.downloadDir,2000L);

    }

}
