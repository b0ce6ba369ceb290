/*
 * Downloads a URL to a file through OkHttp and exposes the result as an Rx Observable<File>.
 * download wraps doDownload in an Observable that runs on the Rx io scheduler and delivers the
 * File or the error on the Android main thread. doDownload streams the body into a .temp file and
 * posts the length and per-chunk percentages to the listener on the main thread. It then renames
 * the temp file to the final name and emits it. Unsubscribing cancels the OkHttp call and stops
 * the copy loop.
 */
package com.lm.zk.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

/**
 * 该类封装了Okhttp的http请求
 */
public class HttpDownloader {

    private static HttpDownloader instance = null;
    private OkHttpClient client;

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static HttpDownloader getInstance() {
        if (instance == null) {
            instance = new HttpDownloader();
        }
        return instance;
    }

    /**
     * Listener for the progress of the download.
     */
    public static interface ProgressListener {
        /**
         * This method is called in the UI thread to update progress
         */
        void onProgress(int progress);

        void onLength(long length);
    }

    private final String tempFileName(String url) {
        String name = url;
        int slashPos = url.lastIndexOf("/");
        if (slashPos >= 0) {
            name = url.substring(slashPos + 1, url.length());
        }
        if (name.length() > 30) {
            name = name.substring(0, 30);
        }
        return name + ".temp";
    }

    /**
     * Each percentage gets its own one-item Observable so that ProgressAction calls the listener
     * on the Android main thread rather than on OkHttp's callback thread.
     */
    private void postProgress(int progress, ProgressListener listener) {
        if (listener != null) {
            Observable.just(progress)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ProgressAction.create(listener, progress));
        }
    }

    private void postLength(long length, ProgressListener listener) {
        if (listener != null) {
            Observable.just(length)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(LengthAction.create(listener, length));
        }
    }

    final void doDownload(final String url, Object tag, final ProgressListener listener, final String dir, final String fileName, final Subscriber subscriber) {
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .build();
        // A new client is built for every request and stored in the shared field.
        client = new OkHttpClient();
        client.newCall(request)
                .enqueue(new Callback() {
                    //请求完成回调此方法
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        byte[] buf = new byte[2048];
                        long count = 0;
                        // contentLength is -1 when the server sends no length; that value decides
                        // both whether progress is posted and how completion is checked below.
                        long total = response.body().contentLength();
                        // Unsubscribing from the download Observable cancels the OkHttp call,
                        // which ends the read loop at its next check.
                        subscriber.add(new rx.android.MainThreadSubscription() {
                            @Override
                            protected void onUnsubscribe() {
                                if (!call.isCanceled()) {
                                    call.cancel();
                                }
                            }
                        });
                        // The label lets the loop break out of the whole try block, which skips
                        // the rename and emission while finally still closes both streams.
                        All:
                        try {
                            is = response.body().byteStream();
                            // A non-2xx response becomes an IOException, which the catch below
                            // delivers through onError.
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }

                            if (!subscriber.isUnsubscribed() && listener != null) {
                                postLength(total, listener);
                            }
                            int len;
                            File dirFile = new File(dir);
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                            // Bytes go to a temp file in dir first, so a partial download never
                            // carries the final name.
                            String tempName = tempFileName(url);
                            File tempDirFile = new File(dirFile, tempName);
                            fos = new FileOutputStream(tempDirFile);
                            while ((len = is.read(buf)) != -1 && !call.isCanceled()) {
                                fos.write(buf, 0, len);
                                count += len;
                                if (!subscriber.isUnsubscribed() && listener != null && total > 0) {
                                    // Computed in float, e.g. 512000 of 1024000 bytes gives 50. It
                                    // is posted for every 2048-byte chunk, so the listener sees
                                    // many repeated values.
                                    int percent = (int) (1.0f * count / total * 100);
                                    postProgress(percent, listener);
                                }
                                if (subscriber.isUnsubscribed()) {
                                    break All;
                                }
                            }
                            fos.flush();
                            String finalName = TextUtils.isEmpty(fileName) ? tempName : fileName;
                            // With a known length the byte count must match exactly, while with
                            // length -1 any finished read is accepted. A short read or a failed
                            // rename emits FileNotFoundException instead.
                            if ((count == total || total == -1) && tempDirFile.renameTo(new File(dir, finalName))) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(new File(dir, finalName));
                                    subscriber.onCompleted();
                                }
                            } else {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(new FileNotFoundException());
                                }
                            }
                        } catch (Exception e) {
                            subscriber.onError(e);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }

                    //请求失败回调此方法
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failures before any response arrives are passed straight to onError.
                        subscriber.onError(e);
                    }
                });
    }

    /**
     * Nothing happens until subscribe: DownloadAction then runs doDownload on an io thread, and
     * onNext and onError are observed on the main thread, where DownloadManager's callbacks run.
     */
    public final Observable<File> download(String url, String dir, String fileName, Object tag, HttpDownloader.ProgressListener listener) {
        return Observable.create(DownloadAction.create(this, url, tag, listener, dir, fileName))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
