/*
 * Holds an AboutActivity and hands each call's argument, cast to e_2, to loadData; instances come
 * only from create.
 */
package com.lm.zk.ui.activity;

import rx.e_2;

final class AboutSubscriberCall implements rx.a_2.a_3 {
    private final AboutActivity target;

    private AboutSubscriberCall(AboutActivity target) {
        this.target = target;
    }

    public static rx.a_2.a_3 create(AboutActivity target) {
        return new AboutSubscriberCall(target);
    }

    @Override
    public void call(Object p1) {
        target.loadData((e_2) p1);
    }
}
