/*
 * Stateless shared Action1 that casts each item to Throwable and passes it to the static
 * AboutActivity.logError.
 */
package com.lm.zk.ui.activity;

final class AboutErrorCall implements rx.functions.Action1 {
    private static final AboutErrorCall INSTANCE = new AboutErrorCall();

    private AboutErrorCall() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        AboutActivity.logError((Throwable) throwable);
    }
}
