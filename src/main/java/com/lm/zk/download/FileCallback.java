/*
 * Adapts the File emitted by a successful HttpDownloader transfer into
 * DownloadManager.onDownloaded, together with that download's listener and URL.
 */
package com.lm.zk.download;

import java.io.File;

import rx.functions.Action1;

final class FileCallback implements Action1 {
  private final DownloadManager manager;
  private final DownloadManager.DownloadListener listener;
  private final String url;

  private FileCallback(DownloadManager manager, DownloadManager.DownloadListener listener,
      String url) {
    this.manager = manager;
    this.listener = listener;
    this.url = url;
  }

  public static Action1 create(DownloadManager manager,
      DownloadManager.DownloadListener listener, String url) {
    return new FileCallback(manager, listener, url);
  }

  /**
   * Runs once per emitted item; the cast relies on the observable emitting File, as
   * HttpDownloader.download declares.
   */
  @Override public void call(Object o) {
    manager.onDownloaded(listener, url, (File) o);
  }
}
