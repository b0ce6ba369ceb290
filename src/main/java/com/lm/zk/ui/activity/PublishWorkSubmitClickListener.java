/*
 * View click listener bound to one PublishWorkActivity; it passes the clicked view to
 * onSubmitClick. Instances come only from the static create factory.
 */
package com.lm.zk.ui.activity;

import android.view.View;

final class PublishWorkSubmitClickListener implements android.view.View.OnClickListener {
    private final PublishWorkActivity target;

    private PublishWorkSubmitClickListener(PublishWorkActivity target) {
        this.target = target;
    }

    public static android.view.View.OnClickListener create(PublishWorkActivity target) {
        return new PublishWorkSubmitClickListener(target);
    }

    @Override
    public void onClick(View view) {
        target.onSubmitClick(view);
    }
}
