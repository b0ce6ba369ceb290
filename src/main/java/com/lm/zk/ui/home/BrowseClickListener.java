/*
 * Forwards clicks on the view it is set on to HomeFragment2.onBrowseClick for the fragment it was
 * created with. Instances come only from create.
 */
package com.lm.zk.ui.home;

import android.view.View;

final class BrowseClickListener implements View.OnClickListener {

    private final HomeFragment2 fragment;

    private BrowseClickListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HomeFragment2 fragment) {
        return new BrowseClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBrowseClick(view);
    }
}
