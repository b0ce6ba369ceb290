package com.lm.zk.network;

import rx.b.b;

final class ProgressAction implements b {
  private final HttpDownloader.ProgressListener listener;
  private final int progress;

  private ProgressAction(HttpDownloader.ProgressListener listener, int progress) {
    this.listener = listener;
    this.progress = progress;
  }

  public static b create(HttpDownloader.ProgressListener listener, int progress) {
    return new ProgressAction(listener, progress);
  }

  @Override public void call(Object o) {
    listener.onProgress(progress);
  }
}
