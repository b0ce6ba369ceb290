/*
 * Support AlertDialog with only a constructor, which passes the given theme resource to its
 * superclass.
 */
package com.lm.zk.ui.dialog;

import android.content.Context;

public class ThemedDialog extends android.support.v7.app.AlertDialog {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
