/*
 * RxJava Action1 bound to one SpActivity; each emitted item is cast to Void and passed to
 * onSkipClick.
 */
package com.lm.zk.ui.activity;

final class SpSkipCall implements rx.functions.Action1 {
    private final SpActivity target;

    private SpSkipCall(SpActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(SpActivity target) {
        return new SpSkipCall(target);
    }

    @Override
    public void call(Object event) {
        target.onSkipClick((Void) event);
    }
}
