/*
 * RxJava callback that passes each emitted item, unchanged, to HomeFragment2.onDataLoaded on the
 * fragment given to create.
 */
package com.lm.zk.ui.home;

import rx.functions.Action1;

final class DataLoadedAction implements Action1 {

    private final HomeFragment2 fragment;

    private DataLoadedAction(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(HomeFragment2 fragment) {
        return new DataLoadedAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onDataLoaded(o);
    }
}
