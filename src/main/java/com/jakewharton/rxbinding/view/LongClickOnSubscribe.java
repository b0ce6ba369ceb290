package com.jakewharton.rxbinding.view;

import android.view.View;

import rx.Subscriber;

import static com.jakewharton.rxbinding.functions.Preconditions.checkUiThread;

final class LongClickOnSubscribe implements rx.Observable.OnSubscribe<Void> {
  final View view;
  final rx.functions.Func0<Boolean> handled;

  LongClickOnSubscribe(View view, rx.functions.Func0<Boolean> handled) {
    this.view = view;
    this.handled = handled;
  }

  public void subscribe(final Subscriber<? super Void> subscriber) {
    checkUiThread();

    View.OnLongClickListener listener = new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        if (handled.call()) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(null);
          }
          return true;
        }
        return false;
      }
    };
    view.setOnLongClickListener(listener);
    subscriber.add(new rx.android.MainThreadSubscription() {
      @Override protected void onUnsubscribe() {
        view.setOnLongClickListener(null);
      }
    });
  }

  @Override public void call(Subscriber<? super Void> subscriber) {
    subscribe(subscriber);
  }
}
