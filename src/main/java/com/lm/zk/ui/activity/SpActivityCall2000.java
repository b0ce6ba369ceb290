/*
 * RxJava Action1 bound to one SpActivity; each emitted item is cast to Void and passed to
 * onBeginClick.
 */
package com.lm.zk.ui.activity;

final class SpActivityCall2000 implements rx.functions.Action1 {
    private final SpActivity target;

    private SpActivityCall2000(SpActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(SpActivity target) {
        return new SpActivityCall2000(target);
    }

    @Override
    public void call(Object p1) {
        target.onBeginClick((Void) p1);
    }
}
