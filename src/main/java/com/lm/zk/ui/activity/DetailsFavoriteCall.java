/*
 * RxJava Action1 bound to one DetailsActivity; each emitted item is cast to Void and passed to
 * onFavoriteClick.
 */
package com.lm.zk.ui.activity;

final class DetailsFavoriteCall implements rx.functions.Action1 {
    private final DetailsActivity target;

    private DetailsFavoriteCall(DetailsActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(DetailsActivity target) {
        return new DetailsFavoriteCall(target);
    }

    @Override
    public void call(Object event) {
        target.onFavoriteClick((Void) event);
    }
}
