/*
 * View click listener bound to one PublishWorkActivity; it passes the clicked view to
 * onCloseClick. Instances come only from the static create factory.
 */
package com.lm.zk.ui.activity;

import android.view.View;

final class PublishWorkCloseClickListener implements android.view.View.OnClickListener {
    private final PublishWorkActivity target;

    private PublishWorkCloseClickListener(PublishWorkActivity target) {
        this.target = target;
    }

    public static android.view.View.OnClickListener create(PublishWorkActivity target) {
        return new PublishWorkCloseClickListener(target);
    }

    @Override
    public void onClick(View view) {
        target.onCloseClick(view);
    }
}
