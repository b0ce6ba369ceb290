/*
 * Shared, stateless RxJava error callback that casts the emitted object to Throwable and hands it
 * to HomeFragment2.logError.
 */
package com.lm.zk.ui.home;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {

    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {

    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        HomeFragment2.logError((Throwable)o);
    }
}
