package com.jakewharton.rxbinding.view;

import android.view.View;

import rx.Subscriber;

import static com.jakewharton.rxbinding.functions.Preconditions.checkUiThread;

final class ClickOnSubscribe implements rx.Observable.OnSubscribe<Void> {

  final View view;

  ClickOnSubscribe(View view) {
    this.view = view;
  }

  public void subscribe(final Subscriber<? super Void> subscriber) {
    checkUiThread();

    View.OnClickListener listener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(null);
        }
      }
    };
    view.setOnClickListener(listener);
    subscriber.add(new rx.android.MainThreadSubscription() {
      @Override protected void onUnsubscribe() {
        view.setOnClickListener(null);
      }
    });
  }

  @Override public void call(Subscriber<? super Void> subscriber) {
    subscribe(subscriber);
  }
}
