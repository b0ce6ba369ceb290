/*
 * Adapts CrossTalkActivity.onSubmitClick to an RxJava Action1; each emitted item is cast to Void
 * before being forwarded.
 */
package com.lm.zk.ui.activity;

final class CrossTalkActivityCall implements rx.functions.Action1 {
    private final CrossTalkActivity target;

    private CrossTalkActivityCall(CrossTalkActivity target) {
        this.target = target;
    }

    public static rx.functions.Action1 create(CrossTalkActivity target) {
        return new CrossTalkActivityCall(target);
    }

    @Override
    public void call(Object event) {
        target.onSubmitClick((Void) event);
    }
}
