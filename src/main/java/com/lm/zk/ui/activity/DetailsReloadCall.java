/*
 * RxJava Action1 bound to one DetailsActivity; each emitted item is cast to Void and passed to
 * onCloseClick.
 */
package com.lm.zk.ui.activity;

final class DetailsReloadCall implements rx.functions.Action1 {
    private final DetailsActivity target;

    private DetailsReloadCall(DetailsActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(DetailsActivity target) {
        return new DetailsReloadCall(target);
    }

    @Override
    public void call(Object p1) {
        target.onCloseClick((Void) p1);
    }
}
