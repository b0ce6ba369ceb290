/*
 * Rx action that passes a captured percentage to ProgressListener.onProgress and ignores the
 * emitted value.
 */
package com.lm.zk.network;

import rx.functions.Action1;

final class ProgressAction implements Action1 {
  private final HttpDownloader.ProgressListener listener;
  private final int progress;

  private ProgressAction(HttpDownloader.ProgressListener listener, int progress) {
    this.listener = listener;
    this.progress = progress;
  }

  public static Action1 create(HttpDownloader.ProgressListener listener, int progress) {
    return new ProgressAction(listener, progress);
  }

  @Override public void call(Object o) {
    // postProgress emits this same percentage, so the captured field carries the value.
    listener.onProgress(progress);
  }
}
