/*
 * RxJava Action1 bound to one SpActivity; each emitted item is cast to Void and passed to
 * onBeginClick.
 */
package com.lm.zk.ui.activity;

final class SpBeginCall implements rx.functions.Action1 {
    private final SpActivity target;

    private SpBeginCall(SpActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(SpActivity target) {
        return new SpBeginCall(target);
    }

    @Override
    public void call(Object event) {
        target.onBeginClick((Void) event);
    }
}
