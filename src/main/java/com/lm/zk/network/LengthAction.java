package com.lm.zk.network;

import rx.b.b;

final class LengthAction implements b {
  private final HttpDownloader.ProgressListener listener;
  private final long length;

  private LengthAction(HttpDownloader.ProgressListener listener, long length) {
    this.listener = listener;
    this.length = length;
  }

  public static b create(HttpDownloader.ProgressListener listener, long length) {
    return new LengthAction(listener, length);
  }

  @Override public void call(Object o) {
    listener.onLength(length);
  }
}
