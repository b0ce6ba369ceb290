/*
 * Adapts ListActivity.onJobClick to BaseViewHolder.OnItemClickListener, passing the parent, the
 * clicked view and the position through unchanged. Instances come only from the static create
 * factory.
 */
package com.lm.zk.ui.activity;

import android.view.View;
import android.view.ViewGroup;

final class ListAdapterItemCallback implements com.lm.zk.base.BaseViewHolder.OnItemClickListener {
    private final ListActivity target;

    private ListAdapterItemCallback(ListActivity target) {
        this.target = target;
    }

    public static com.lm.zk.base.BaseViewHolder.OnItemClickListener create(ListActivity target) {
        return new ListAdapterItemCallback(target);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        target.onJobClick(parent, view, position);
    }
}
