package com.jakewharton.rxbinding.view;

import android.view.View;

import com.jakewharton.rxbinding.functions.Functions;

import static com.jakewharton.rxbinding.functions.Preconditions.checkNotNull;

/**
 * Static factory methods for creating {@linkplain rx.Observable observable sequences} of
 * view click events.
 */
public final class ViewClickObservables {
  /**
   * Create an observable of click events on {@code view}.
   * <p>
   * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
   * to remove this reference and avoid leaking the {@link Context}.
   * <p>
   * <em>Warning:</em> The created observable uses {@link View#setOnClickListener(OnClickListener)}
   * to observe click events. Only one observable can be used for a view at a time.
   */
  public static rx.Observable<Void> clicks(View view) {
    checkNotNull(view, "view == null");
    return rx.Observable.create(new ClickOnSubscribe(view));
  }

  /**
   * Create an observable of long click events on {@code view}.
   * <p>
   * <em>Warning:</em> The created observable keeps a strong reference to {@code view}. Unsubscribe
   * to remove this reference and avoid leaking the {@link Context}.
   * <p>
   * <em>Warning:</em> The created observable uses
   * {@link View#setOnLongClickListener(OnLongClickListener)} to observe click events. Only one
   * observable can be used for a view at a time.
   */
  public static rx.Observable<Void> longClicks(View view) {
    checkNotNull(view, "view == null");
    return rx.Observable.create(new LongClickOnSubscribe(view, Functions.trueAction));
  }
}
