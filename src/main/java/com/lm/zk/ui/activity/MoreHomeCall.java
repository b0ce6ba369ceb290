/*
 * RxJava Action1 bound to one MoreActivity; each emitted item is cast to Void and passed to
 * onHomeClicked.
 */
package com.lm.zk.ui.activity;

final class MoreHomeCall implements rx.functions.Action1 {
    private final MoreActivity target;

    private MoreHomeCall(MoreActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(MoreActivity target) {
        return new MoreHomeCall(target);
    }

    @Override
    public void call(Object event) {
        target.onHomeClicked((Void) event);
    }
}
