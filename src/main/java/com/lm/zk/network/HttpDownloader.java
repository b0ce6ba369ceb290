package com.lm.zk.network;

import a.e;
import a.f;
import a.u;
import a.x;
import a.z;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.a_2;
import rx.e_2;

/**
 * 该类封装了Okhttp的http请求
 */
public class HttpDownloader {

    private static HttpDownloader instance = null;
    private u client;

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

    private void postProgress(int progress, ProgressListener listener) {
        if (listener != null) {
            a_2.a(progress)
                    .a(rx.android.b.a_2.a())
                    .a(ProgressAction.create(listener, progress));
        }
    }

    private void postLength(long length, ProgressListener listener) {
        if (listener != null) {
            a_2.a(length)
                    .a(rx.android.b.a_2.a())
                    .a(LengthAction.create(listener, length));
        }
    }

    final void doDownload(final String url, Object tag, final ProgressListener listener, final String dir, final String fileName, final e_2 subscriber) {
        x request = new x.a_2()
                .a(url)
                .a(tag)
                .b();
        client = new u();
        client.a(request)
                .a(new f() {
                    //请求完成回调此方法
                    @Override
                    public void a(e call, z response) throws IOException {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        byte[] buf = new byte[2048];
                        long count = 0;
                        long total = response.f().b();
                        subscriber.a(new rx.android.a_2() {
                            @Override
                            protected void a() {
                                if (!call.b()) {
                                    call.a();
                                }
                            }
                        });
                        All:
                        try {
                            is = response.f().c();

                            if (!subscriber.c() && listener != null) {
                                postLength(total, listener);
                            }
                            int len;
                            File dirFile = new File(dir);
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                            String tempName = tempFileName(url);
                            File tempDirFile = new File(dirFile, tempName);
                            fos = new FileOutputStream(tempDirFile);
                            while ((len = is.read(buf)) != -1 && !call.b()) {
                                fos.write(buf, 0, len);
                                count += len;
                                if (!subscriber.c() && listener != null) {
                                    int percent = (int) (1.0f * count / total * 100);
                                    postProgress(percent, listener);
                                }
                                if (subscriber.c()) {
                                    break All;
                                }
                            }
                            fos.flush();
                            String finalName = TextUtils.isEmpty(fileName) ? tempName : fileName;
                            if ((count == total) && tempDirFile.renameTo(new File(dir, finalName))) {
                                if (!subscriber.c()) {
                                    subscriber.a(new File(dir, finalName));
                                    subscriber.f_();
                                }
                            } else {
                                if (!subscriber.c()) {
                                    subscriber.a(new FileNotFoundException());
                                }
                            }
                        } catch (Exception e) {
                            subscriber.a(e);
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
                    public void a(e call, IOException e) {
                        subscriber.a(e);
                    }
                });
    }

    public final a_2<File> download(String url, String dir, String fileName, Object tag, HttpDownloader.ProgressListener listener) {
        return a_2.a(DownloadAction.create(this, url, tag, listener, dir, fileName))
                .b(rx.f.d.b())
                .a(rx.android.b.a_2.a());
    }

}
