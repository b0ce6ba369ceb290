/*
 * RxJava Action1 that passes each emitted object uncast to AboutActivity.showPackets on the
 * activity given to create.
 */
package com.lm.zk.ui.activity;

final class AboutUpdateCall implements rx.functions.Action1 {
    private final AboutActivity target;

    private AboutUpdateCall(AboutActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(AboutActivity target) {
        return new AboutUpdateCall(target);
    }

    @Override
    public void call(Object result) {
        target.showPackets(result);
    }
}
