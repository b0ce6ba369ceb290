/*
 * Coordinates APK downloads through one shared instance: callers use the static download methods,
 * which either start a transfer at once or park the request in a FIFO queue. A started transfer is
 * an Rx subscription on HttpDownloader. Its progress is filtered into the caller's listener and
 * into one notification per URL. Completion and failure come back through FileCallback and
 * ErrorCallback into onDownloaded and onFailed. These finish the notification, drop the URL from
 * the active map and re-submit the next queued request through the same enqueue path. The tasks
 * map and the queue are state shared by the entry points and these callbacks.
 */
package com.lm.zk.download;

import android.content.Context;
import android.text.TextUtils;

import com.lm.zk.AppApplication;
import com.lm.zk.AppPaths;
import com.lm.zk.network.HttpDownloader;
import com.lm.zk.network.SubscriptionUtil;
import com.lm.zk.util.FileUtils;
import com.lm.zk.util.LogUtils;
import com.lm.zk.util.PackageUtils;
import com.lm.zk.util.StringUtils;
import com.lm.zk.widget.toast.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import rx.Subscription;

/**
 * 管理APK的下载请求, 并通过通知显示下载进度
 */
public class DownloadManager {
    /**
     * Passed to HttpDownloader as the tag of every OkHttp request this class starts.
     */
    private static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * Created eagerly when the class loads; every static download method delegates to it.
     */
    private static DownloadManager instance = new DownloadManager();

    private Context context;

    //下载任务
    private HashMap<String, DownloadTask> tasks;

    //队列中的任务
    private Queue<DownloadTask> queue;

    /**
     * tasks maps each active download URL to its task, and queue holds requests deferred because
     * too many downloads were active.
     */
    private DownloadManager() {
        tasks = new HashMap<>();
        queue = new LinkedList<>();
        // The application context, used for toasts and for launching the APK install.
        context = AppApplication.getInstance();
    }

    /**
     * Listener for the progress of the download.
     */
    public interface DownloadListener {
        public void onStart();

        /**
         * Receives only the percentages that pass the filter in startDownload, not every value
         * HttpDownloader reports.
         */
        public void onProgress(int progress);

        /**
         * Gets either the freshly downloaded file or an already existing file found in the
         * download directory.
         */
        public void onComplete(File apkFile);

        /**
         * Gets the transfer's error, or a NullPointerException when the URL is empty.
         */
        public void onError(Throwable e);
    }

    /**
     * For an active download it holds the subscription to cancel and the notification id to
     * update. For a queued request the subscription is null and notificationId is -1, and only
     * url, title, fileName, dir and listener are read back when it is dequeued.
     */
    public class DownloadTask {
        public String url;
        public String title;
        public String fileName;
        public String dir;
        public Subscription subscription;
        public int notificationId;
        public DownloadListener listener;

        public DownloadTask(String url, String title, String fileName, String dir, Subscription subscription, int notificationId, DownloadListener listener) {
            this.url = url;
            this.title = title;
            this.fileName = fileName;
            this.dir = dir;
            this.subscription = subscription;
            this.notificationId = notificationId;
            this.listener = listener;
        }
    }

    /**
     * Allocates a fresh notification id; later updateNotification calls reuse it so the same
     * notification is replaced in place.
     */
    private int showDownloadNotification(String title) {
        String text = "下载进度:  0%";
        return NotificationHelper.getInstance().showNotification(title, text, false);
    }

    /**
     * Null fileName and dir make startDownload fall back to the default download directory and a
     * file name derived from the URL.
     */
    public static DownloadManager download(String title, String url, DownloadListener listener) {
        return download(title, null, null, url, listener);
    }

    public static DownloadManager download(String title, String fileName, String dir, String url, DownloadListener listener) {
        return instance.enqueue(title, fileName, dir, url, listener);
    }

    /**
     * Re-submits the oldest deferred request through download, so it passes the same duplicate and
     * capacity checks as a new call. Callers remove the finished URL from tasks first, which frees
     * the slot.
     */
    private void startNextQueued() {
        DownloadTask queued = queue.poll();
        if (queued != null && !TextUtils.isEmpty(queued.url))
            download(queued.title, queued.fileName, queued.dir, queued.url, queued.listener);
    }

    /**
     * The listener may be null; each notify helper then does nothing.
     */
    private void notifyStart(DownloadListener listener) {
        if (listener != null) listener.onStart();
    }

    private void notifyProgress(DownloadListener listener, int progress) {
        if (listener != null) listener.onProgress(progress);
    }

    private void notifyComplete(DownloadListener listener, File apkFile) {
        if (listener != null) listener.onComplete(apkFile);
    }

    /**
     * 文件下载完成后检查文件大小, 并弹出安装界面
     *
     * @param listener 下载监听
     * @param url      该文件的下载地址
     * @param file     下载完成的文件
     */
    void onDownloaded(DownloadListener listener, String url, File file) {
        // Files under 80 KiB (81920 bytes) count as a bad download: the file is deleted and the
        // exception skips every later step of this method, including install, task removal and
        // starting the next queued request.
        if (FileUtils.getFileSize(file) < 1024 * 80) {
            file.delete();
            throw new NullPointerException("apk file smaller");
        }
        PackageUtils.installApk(context, file);
        notifyComplete(listener, file);
        updateNotification(url, 100); // 长度未知的下载没有进度, 完成时也关闭进度通知
        // Removing the URL before startNextQueued frees the slot that the next request is checked
        // against.
        tasks.remove(url);
        startNextQueued();
    }

    /**
     * 文件下载异常
     * <p>
     * 记录异常信息, 更新通知, 然后开始队列中的下一个任务
     *
     * @param url 该文件的下载地址
     * @param e   异常信息
     */
    void onFailed(DownloadListener listener, String url, Throwable e) {
        LogUtils.log(StringUtils.getStackTrace(e));
        notifyError(listener, e);
        // Progress -1 shows the failure text, unsubscribes the transfer and removes the URL, so
        // the remove below finds nothing.
        updateNotification(url, -1);
        tasks.remove(url);
        startNextQueued();
    }

    private void notifyError(DownloadListener listener, Throwable e) {
        if (listener != null) listener.onError(e);
    }

    /**
     * Ignores URLs no longer in tasks. 100 dismisses the notification. -1 replaces it with a
     * failure message, cancels the transfer and forgets the task. Any other value rewrites the
     * text under the same notification id, e.g. 42 shows 下载进度: 42%.
     */
    private void updateNotification(String url, int progress) {
        if (tasks.containsKey(url)) {
            DownloadTask task = tasks.get(url);
            if (progress == 100)
                NotificationHelper.getInstance().cancelNotification(task.notificationId);
            else if (progress == -1) {
                NotificationHelper.getInstance().showNotificationWithIntent(task.title, "文件下载失败!", null, task.notificationId);
                SubscriptionUtil.unsubscribeIfActive(task.subscription);
                tasks.remove(url);
            } else {
                String text = "下载进度: " + progress + "%";
                NotificationHelper.getInstance().showNotificationWithIntent(task.title, text, null, task.notificationId);
            }
        }
    }

    /**
     * Duplicate URLs are rejected with a toast. With more than three active tasks, i.e. four or
     * more, the request is queued as a placeholder task. Otherwise it starts now, with the APK
     * name derived from the URL as the title when none is given. Returns the shared instance so
     * calls can be chained.
     */
    private DownloadManager enqueue(String title, String fileName, String dir, String url, DownloadListener listener) {
        //判断任务是否在队列里
        if (!tasks.containsKey(url)) {
            //若已超过最大允许下载任务数量, 需要加到下载队列
            if (tasks.size() > 3) {
                DownloadTask task = new DownloadTask(url, title, fileName, dir, null, -1, listener);
                if (queue.offer(task))
                    Toast.makeText(context, "已加载下载队列", 2000).show();
                else
                    Toast.makeText(context, "下载任务已满， 请稍后再试!", 2000).show();
            } else {
                title = TextUtils.isEmpty(title) ? StringUtils.getApkFileName(url) : title;
                startDownload(url, title, fileName, dir, listener);
            }
        } else {
            Toast.makeText(context, "该任务已存在下载队列中", 2000).show();
        }
        return instance;
    }

    /**
     * An empty URL only reports an error to the listener. If a file named after the URL already
     * exists in the default download directory, whatever dir or fileName was given, it is
     * installed and reported complete at once, with no notification and no entry in tasks.
     * Otherwise an HttpDownloader transfer is subscribed and recorded.
     */
    private void startDownload(final String url, final String title, final String fileName, final String dir, final DownloadListener listener) {
        System.out.println(url + " ---------");
        //检测下载地址是否有效
        if (TextUtils.isEmpty(url)) {
            notifyError(listener, new NullPointerException("download url is null"));
            return;
        }
        notifyStart(listener);
        //判断下载目录中是否已存在该文件, 存在直接弹出安装界面
        if (FileUtils.fileExists(AppPaths.downloadDir + StringUtils.getApkFileName(url))) {
            File apkFile = new File(AppPaths.downloadDir + StringUtils.getApkFileName(url));
            PackageUtils.installApk(context, apkFile);
            notifyComplete(listener, apkFile);
        } else {
            // Arguments are evaluated left to right, so subscribe starts the transfer before the
            // notification is shown and before the task is put into tasks. updateNotification
            // ignores progress for URLs not yet in the map.
            DownloadTask task = new DownloadTask(
                    url, title, fileName, dir,
                    HttpDownloader.getInstance()
                            .download(url,
                                      TextUtils.isEmpty(dir) ? AppPaths.downloadDir : dir,
                                      TextUtils.isEmpty(fileName) ? StringUtils.getApkFileName(url) : fileName,
                                      TAG, new HttpDownloader.ProgressListener() {
                                          // Starts at -1 so the first 0% report passes the filter.
                                          private int lastProgress = -1;

                                          @Override
                                          public void onProgress(int progress) {
                                              // Forwards 0% once, 100% always, and otherwise only
                                              // steps of at least four points. For example, after
                                              // 0 the reports 1–3 are dropped, 4 passes, 5–7 are
                                              // dropped and 8 passes.
                                              if ((progress == 0 && progress != lastProgress) || (progress == 100) || progress - lastProgress >= 4) {
                                                  this.lastProgress = progress;
                                                  notifyProgress(listener, lastProgress);
                                                  updateNotification(url, progress);
                                              }
                                          }

                                          @Override
                                          public void onLength(long length) {
                                          }
                                      })
                            .subscribe(
                                    FileCallback.create(this, listener, url), ErrorCallback.create(this, listener, url)),
                    showDownloadNotification(title), listener);
            // Keyed by URL, the key that the duplicate check in enqueue and the completion
            // callbacks look up.
            tasks.put(url, task);
        }
    }

}
