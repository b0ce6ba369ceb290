package com.jakewharton.rxbinding.functions;

import rx.functions.Func0;
import rx.functions.Func1;

/** Functions that always return a constant value. */
public final class Functions {

  private static final ConstantFunction<Boolean> constantTrue = new ConstantFunction<>(true);

  public static final Func0<Boolean> trueAction = constantTrue;
  public static final Func1<Object, Boolean> trueFunction = constantTrue;

  private static final class ConstantFunction<T> implements Func0<T>, Func1<Object, T> {
    private final T value;

    ConstantFunction(T value) {
      this.value = value;
    }

    @Override public T call(Object ignored) {
      return value;
    }

    @Override public T call() {
      return value;
    }
  }
}
