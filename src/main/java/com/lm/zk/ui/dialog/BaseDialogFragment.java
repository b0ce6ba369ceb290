/*
 * DialogFragment base that applies a no-title style from getStyle and, when dismiss() is called,
 * hands the value of getData to an optional callback. Subclasses override both hooks, and the
 * callback is dropped in onDestroy.
 */
package com.lm.zk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lm.zk.R;
import com.lm.zk.callback.Callback;
import com.lm.zk.network.SubscriptionUtil;

public class BaseDialogFragment<T> extends DialogFragment {
    
    /**
     * Current time in milliseconds as text; subclasses use it as a fragment tag.
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    protected int getStyle() {
        return R.style.Dialog;
    }

    protected T getData() {
        return null;
    }

    private Callback<T> callback;
    private rx.subscriptions.CompositeSubscription subscription;

    @Override
    public void dismiss() {
        // The callback runs after the dialog is dismissed, and not at all once onDestroy has
        // cleared it.
        super.dismiss();
        if (callback != null) {
            callback.accept(getData());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyle());
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
        SubscriptionUtil.unsubscribeIfActive(subscription);
    }

}
