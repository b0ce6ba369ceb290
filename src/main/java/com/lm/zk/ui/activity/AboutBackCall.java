/*
 * Adapts AboutActivity.onBackClick to an RxJava Action1; each emitted item is cast to Void before
 * being passed on.
 */
package com.lm.zk.ui.activity;

final class AboutBackCall implements rx.functions.Action1 {
    private final AboutActivity target;

    private AboutBackCall(AboutActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(AboutActivity target) {
        return new AboutBackCall(target);
    }

    @Override
    public void call(Object event) {
        target.onBackClick((Void) event);
    }
}
