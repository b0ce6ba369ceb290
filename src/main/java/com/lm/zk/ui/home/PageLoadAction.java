/*
 * Observable source that, once subscribed, runs HomeFragment2.loadPages with the subscriber, so
 * loading happens on whatever thread the subscription runs on.
 */
package com.lm.zk.ui.home;

import rx.Observable;
import rx.Subscriber;

final class PageLoadAction implements Observable.OnSubscribe {

    private final HomeFragment2 fragment;

    private PageLoadAction(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    public static Observable.OnSubscribe create(HomeFragment2 fragment) {
        return new PageLoadAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.loadPages((Subscriber) o);
    }
}
