package com.lm.zk.download;

import rx.b.b;

final class ErrorCallback implements b {
  private final DownloadManager manager;
  private final DownloadManager.DownloadListener listener;
  private final String url;

  private ErrorCallback(DownloadManager manager, DownloadManager.DownloadListener listener,
      String url) {
    this.manager = manager;
    this.listener = listener;
    this.url = url;
  }

  public static b create(DownloadManager manager,
      DownloadManager.DownloadListener listener, String url) {
    return new ErrorCallback(manager, listener, url);
  }

  @Override public void call(Object o) {
    manager.onFailed(listener, url, (Throwable) o);
  }
}
