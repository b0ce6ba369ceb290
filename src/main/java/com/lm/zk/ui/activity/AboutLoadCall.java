/*
 * Holds an AboutActivity and hands each call's argument, cast to Subscriber, to loadData; instances come
 * only from create.
 */
package com.lm.zk.ui.activity;

import rx.Subscriber;

final class AboutLoadCall implements rx.Observable.OnSubscribe {
    private final AboutActivity target;

    private AboutLoadCall(AboutActivity target) {
        this.target = target;
    }

    public static rx.Observable.OnSubscribe create(AboutActivity target) {
        return new AboutLoadCall(target);
    }

    @Override
    public void call(Object subscriber) {
        target.loadData((Subscriber) subscriber);
    }
}
