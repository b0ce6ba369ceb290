/*
 * RxJava Action1 bound to one MoreActivity; each emitted item is cast to Void and passed to
 * onBackClicked.
 */
package com.lm.zk.ui.activity;

final class MoreBackCall implements rx.functions.Action1 {
    private final MoreActivity target;

    private MoreBackCall(MoreActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(MoreActivity target) {
        return new MoreBackCall(target);
    }

    @Override
    public void call(Object event) {
        target.onBackClicked((Void) event);
    }
}
