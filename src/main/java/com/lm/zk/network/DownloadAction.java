/*
 * Bridges an Rx Observable to HttpDownloader. Each subscription runs doDownload with the captured
 * request parameters and the subscribing Subscriber, so subscribing twice starts two separate HTTP
 * requests.
 */
package com.lm.zk.network;

import rx.Observable;
import rx.Subscriber;

final class DownloadAction implements Observable.OnSubscribe {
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

  public static Observable.OnSubscribe create(HttpDownloader downloader, String url, Object tag,
      HttpDownloader.ProgressListener listener, String dir, String fileName) {
    return new DownloadAction(downloader, url, tag, listener, dir, fileName);
  }

  @Override public void call(Object o) {
    // The raw Object is the Subscriber that Rx passes to OnSubscribe.call.
    downloader.doDownload(url, tag, listener, dir, fileName, (Subscriber) o);
  }
}
