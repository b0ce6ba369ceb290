/*
 * Rx action that passes a captured content length to ProgressListener.onLength and ignores the
 * emitted value.
 */
package com.lm.zk.network;

import rx.functions.Action1;

final class LengthAction implements Action1 {
  private final HttpDownloader.ProgressListener listener;
  private final long length;

  private LengthAction(HttpDownloader.ProgressListener listener, long length) {
    this.listener = listener;
    this.length = length;
  }

  public static Action1 create(HttpDownloader.ProgressListener listener, long length) {
    return new LengthAction(listener, length);
  }

  /**
   * postLength emits this same length, so the captured field carries the value.
   */
  @Override public void call(Object o) {
    listener.onLength(length);
  }
}
