/*
 * Runnable bound to one ListActivity that calls its dismissLoadingDialog on whichever thread runs
 * it.
 */
package com.lm.zk.ui.activity;

final class ListReloadRunnable implements java.lang.Runnable {
    private final ListActivity target;

    private ListReloadRunnable(ListActivity target) {
        this.target = target;
    }

    public static java.lang.Runnable create(ListActivity target) {
        return new ListReloadRunnable(target);
    }

    @Override
    public void run() {
        target.dismissLoadingDialog();
    }
}
