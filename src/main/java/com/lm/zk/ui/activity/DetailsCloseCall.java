/*
 * RxJava Action1 bound to one DetailsActivity; each emitted item is cast to Void and passed to
 * onCloseClick.
 */
package com.lm.zk.ui.activity;

final class DetailsCloseCall implements rx.functions.Action1 {
    private final DetailsActivity target;

    private DetailsCloseCall(DetailsActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(DetailsActivity target) {
        return new DetailsCloseCall(target);
    }

    @Override
    public void call(Object event) {
        target.onCloseClick((Void) event);
    }
}
