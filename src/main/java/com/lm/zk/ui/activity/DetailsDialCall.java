/*
 * RxJava Action1 bound to one DetailsActivity; each emitted item is cast to Void and passed to
 * onCallClick.
 */
package com.lm.zk.ui.activity;

final class DetailsDialCall implements rx.functions.Action1 {
    private final DetailsActivity target;

    private DetailsDialCall(DetailsActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(DetailsActivity target) {
        return new DetailsDialCall(target);
    }

    @Override
    public void call(Object event) {
        target.onCallClick((Void) event);
    }
}
