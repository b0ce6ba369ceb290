/*
 * Shared, stateless RxJava completion callback that calls HomeFragment2.noOp, which does nothing.
 */
package com.lm.zk.ui.home;

import rx.functions.Action0;

final class NoOpAction implements Action0 {

    private static final NoOpAction instance = new NoOpAction();

    private NoOpAction() {

    }

    public static Action0 getInstance() {
        return instance;
    }

    @Override
    public void call() {
        HomeFragment2.noOp();
    }
}
