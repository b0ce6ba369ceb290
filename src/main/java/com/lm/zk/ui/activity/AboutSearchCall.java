/*
 * Adapts AboutActivity.onSearchClick to an RxJava Action1; each emitted item is cast to Void
 * before being forwarded.
 */
package com.lm.zk.ui.activity;

final class AboutSearchCall implements rx.functions.Action1 {
    private final AboutActivity target;

    private AboutSearchCall(AboutActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(AboutActivity target) {
        return new AboutSearchCall(target);
    }

    @Override
    public void call(Object event) {
        target.onSearchClick((Void) event);
    }
}
