/*
 * RxJava Action1 bound to one DetailsActivity; each emitted item is cast to Void and passed to
 * onCallClick.
 */
package com.lm.zk.ui.activity;

final class DetailsActivityCall1800 implements rx.functions.Action1 {
    private final DetailsActivity target;

    private DetailsActivityCall1800(DetailsActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(DetailsActivity target) {
        return new DetailsActivityCall1800(target);
    }

    @Override
    public void call(Object p1) {
        target.onCallClick((Void) p1);
    }
}
