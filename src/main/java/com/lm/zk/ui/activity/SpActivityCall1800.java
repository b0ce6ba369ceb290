/*
 * RxJava Action1 bound to one SpActivity; each emitted item is cast to Void and passed to
 * onSkipClick.
 */
package com.lm.zk.ui.activity;

final class SpActivityCall1800 implements rx.functions.Action1 {
    private final SpActivity target;

    private SpActivityCall1800(SpActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(SpActivity target) {
        return new SpActivityCall1800(target);
    }

    @Override
    public void call(Object p1) {
        target.onSkipClick((Void) p1);
    }
}
