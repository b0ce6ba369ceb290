package com.lm.zk.download;

import java.io.File;

import rx.b.b;

final class FileCallback implements b {
  private final DownloadManager manager;
  private final DownloadManager.DownloadListener listener;
  private final String url;

  private FileCallback(DownloadManager manager, DownloadManager.DownloadListener listener,
      String url) {
    this.manager = manager;
    this.listener = listener;
    this.url = url;
  }

  public static b create(DownloadManager manager,
      DownloadManager.DownloadListener listener, String url) {
    return new FileCallback(manager, listener, url);
  }

  @Override public void call(Object o) {
    manager.onDownloaded(listener, url, (File) o);
  }
}
