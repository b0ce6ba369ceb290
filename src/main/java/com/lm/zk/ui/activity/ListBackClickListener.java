/*
 * View click listener bound to one ListActivity; it passes the clicked view to onBackClick.
 * Instances come only from the static create factory.
 */
package com.lm.zk.ui.activity;

import android.view.View;

final class ListBackClickListener implements android.view.View.OnClickListener {
    private final ListActivity target;

    private ListBackClickListener(ListActivity target) {
        this.target = target;
    }

    public static android.view.View.OnClickListener create(ListActivity target) {
        return new ListBackClickListener(target);
    }

    @Override
    public void onClick(View view) {
        target.onBackClick(view);
    }
}
