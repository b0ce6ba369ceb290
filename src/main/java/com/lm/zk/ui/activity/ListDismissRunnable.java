/*
 * Runnable bound to one ListActivity that calls its dismissLoadingDialog on whichever thread runs
 * it.
 */
package com.lm.zk.ui.activity;

final class ListDismissRunnable implements java.lang.Runnable {
    private final ListActivity target;

    private ListDismissRunnable(ListActivity target) {
        this.target = target;
    }

    public static java.lang.Runnable create(ListActivity target) {
        return new ListDismissRunnable(target);
    }

    @Override
    public void run() {
        target.dismissLoadingDialog();
    }
}
