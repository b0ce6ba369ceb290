/*
 * Stateless shared instance of rx.functions.Action0 whose call() calls the static AboutActivity.doNothing.
 */
package com.lm.zk.ui.activity;

final class AboutFinishCall implements rx.functions.Action0 {
    private static final AboutFinishCall INSTANCE = new AboutFinishCall();

    private AboutFinishCall() {
    }

    public static rx.functions.Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        AboutActivity.doNothing();
    }
}
