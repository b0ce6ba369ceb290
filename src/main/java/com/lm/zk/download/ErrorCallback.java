/*
 * Adapts an Rx error emission into DownloadManager.onFailed, carrying the listener and URL of the
 * download it was created for.
 */
package com.lm.zk.download;

import rx.functions.Action1;

final class ErrorCallback implements Action1 {
  private final DownloadManager manager;
  private final DownloadManager.DownloadListener listener;
  private final String url;

  private ErrorCallback(DownloadManager manager, DownloadManager.DownloadListener listener,
      String url) {
    this.manager = manager;
    this.listener = listener;
    this.url = url;
  }

  public static Action1 create(DownloadManager manager,
      DownloadManager.DownloadListener listener, String url) {
    return new ErrorCallback(manager, listener, url);
  }

  /**
   * Rx delivers errors as Throwable, so the cast holds for this error channel.
   */
  @Override public void call(Object o) {
    manager.onFailed(listener, url, (Throwable) o);
  }
}
