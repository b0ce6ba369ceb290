/*
 * Lets the user close an activity by dragging its content to the right. attachToActivity moves the
 * window's content view under this layout. The intercept and touch handlers share downX, downY and
 * dragging, reset them on every ACTION_DOWN, and decide when a horizontal drag starts. Releasing
 * past a third of the width finishes the activity; anything shorter animates the content back.
 */
package com.lm.zk.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 向右滑动关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {
    private final int touchSlop;
    private Activity activity;
    private View content;
    private float downX, downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Re-parents the decor view's first child under this layout. The view is removed from the
     * decor before addView, because a view that still has a parent cannot be added elsewhere.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    /**
     * A drag starts once rightward travel exceeds the touch slop and the vertical travel. With a
     * slop of 16, dx 30 and dy 10 start a drag, while dx 30 and dy 40 do not. Once set, dragging
     * stays true until the next down, up or cancel, even if the finger moves back.
     */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (content != null && startDrag(ev)) {
                    // Clamped at 0, so the content never moves left of its resting position.
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && content != null) {
                    // Only ACTION_UP can finish; CANCEL always springs back. At a width of 900, a
                    // release 301 px from the down point finishes, while one at 300 px animates
                    // back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3f) {
                        activity.finish();
                    } else {
                        content.animate().translationX(0).start();
                    }
                }
                dragging = false;
                break;
        }
        // Always consumes the event, so the following move and up events keep coming to this view.
        return true;
    }
}
