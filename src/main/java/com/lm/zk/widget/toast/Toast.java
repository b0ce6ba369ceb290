/*
 * Wraps the platform toast to allow a display time in milliseconds. makeText picks a platform
 * length from durationMs, and show cancels the toast after durationMs.
 */
package com.lm.zk.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Toast {
    private final android.widget.Toast toast;
    private final int duration;

    private Toast(android.widget.Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    public static Toast makeText(Context context, CharSequence text, int durationMs) {
        // More than 2000 ms picks LENGTH_LONG: 2500 gives long, and exactly 2000 gives short.
        int length = durationMs > 2000 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT;
        return new Toast(android.widget.Toast.makeText(context, text, length), durationMs);
    }

    public void show() {
        toast.show();
        // The Handler is bound to the main looper, so cancel runs on the UI thread whichever
        // thread called show.
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, duration);
    }
}
