/*
 * Callback that captures a HandleMainActivity and an UpdateInfo at creation. Each accept casts
 * the result to Boolean and, when true, shows the upgrade dialog with that same captured info's name.
 */
package com.lm.zk.ui.activity;

import com.lm.zk.callback.Callback;
import com.lm.zk.model.UpdateInfo;

final class HandleMainUpdateCallback implements Callback {
    private final HandleMainActivity target;
    private final UpdateInfo info;

    private HandleMainUpdateCallback(HandleMainActivity target, UpdateInfo info) {
        this.target = target;
        this.info = info;
    }

    public static Callback create(HandleMainActivity target, UpdateInfo info) {
        return new HandleMainUpdateCallback(target, info);
    }

    @Override
    public void accept(Object result) {
        if ((Boolean) result) target.showUpgradeDialog(info.getName());
    }
}
