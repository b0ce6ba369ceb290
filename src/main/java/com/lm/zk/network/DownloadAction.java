package com.lm.zk.network;

import rx.a_2;
import rx.e_2;

final class DownloadAction implements a_2.a_3 {
  private final HttpDownloader downloader;
  private final String url;
  private final Object tag;
  private final HttpDownloader.ProgressListener listener;
  private final String dir;
  private final String fileName;

  private DownloadAction(HttpDownloader downloader, String url, Object tag,
      HttpDownloader.ProgressListener listener, String dir, String fileName) {
    this.downloader = downloader;
    this.url = url;
    this.tag = tag;
    this.listener = listener;
    this.dir = dir;
    this.fileName = fileName;
  }

  public static a_2.a_3 create(HttpDownloader downloader, String url, Object tag,
      HttpDownloader.ProgressListener listener, String dir, String fileName) {
    return new DownloadAction(downloader, url, tag, listener, dir, fileName);
  }

  @Override public void call(Object o) {
    downloader.doDownload(url, tag, listener, dir, fileName, (e_2) o);
  }
}
