/*
 * Dialog click listener bound to one HandleMainActivity; it passes the dialog and the clicked
 * button index unchanged to uninstallApp. The private constructor leaves create as the only
 * factory.
 */
package com.lm.zk.ui.activity;

import android.content.DialogInterface;

final class HandleMainDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private final HandleMainActivity target;

    private HandleMainDialogClickListener(HandleMainActivity target) {
        this.target = target;
    }

    public static android.content.DialogInterface.OnClickListener create(HandleMainActivity target) {
        return new HandleMainDialogClickListener(target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        target.uninstallApp(dialog, which);
    }
}
