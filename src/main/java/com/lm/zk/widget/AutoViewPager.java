/*
 * Extends ViewPager with timed automatic paging that wraps from the last page to the first, or the
 * reverse. A handler that holds the pager weakly keeps one tick queued at a time. Each tick pages
 * once with the scroll time stretched by autoScrollFactor, then reschedules itself after interval
 * plus that scroll's duration. The stretching works because setViewPagerScroller swaps ViewPager's
 * private scroller for CustomDurationScroller by reflection. Touches, detaching and onPause halt
 * the ticks, and lifting the finger, reattaching and onResume restart them.
 */
package com.lm.zk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 自定义ViewPager 支持自动滚动 方向 实现了无限轮播
 */
public class AutoViewPager extends ViewPager {
    private static final int SCROLL_MSG_WHAT = 0;
    private static final long DEFAULT_INTERVAL = 5 * 1000;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Pause in milliseconds between the end of one automatic page change and the start of the
     * next; 5000 by default.
     */
    private long interval = DEFAULT_INTERVAL;
    private int direction = RIGHT;
    private Handler mHandler;
    private double autoScrollFactor = 4.0; // 自动切换的时间系数，mScroller.getDuration()*该数值 便是自动切换所用的时间
    private double swipeScrollFactor = 1.0; // 手指swipe切换的时间系数，将mScroller.getDuration()*该数值 便是切换所用的时间

    /**
     * isAutoScroll is the on switch and survives pauses. isStopAutoScrollByTouch marks a stop
     * caused by a finger, so only that stop is undone on lift. isPauseAutoScroll gates onResume.
     */
    private boolean isAutoScroll = false;
    private boolean isStopAutoScrollByTouch = false;
    private boolean isPauseAutoScroll = false;

    private CustomDurationScroller mScroller = null;

    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow; onResume does not restart
     * while it is set.
     */
    private boolean isDetachedToWindow;

    public AutoViewPager(Context context) {
        this(context, null);
    }


    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mHandler = new ViewPagerHandler(this);
        setViewPagerScroller();
    }

    /**
     * 暂停
     */
    private void pauseAutoScroll() {
        // Unlike stopAutoScroll, this leaves isAutoScroll set, so onResume or reattaching can
        // restart paging.
        isPauseAutoScroll = true;
        mHandler.removeMessages(SCROLL_MSG_WHAT);
    }

    /**
     * 下一条
     */
    private void scrollNext() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int totalCount;
        if (adapter == null || (totalCount = adapter.getCount()) <= 1) {
            return;
        }

        // Wraps at both ends: with 4 pages, moving RIGHT from 3 gives 4, which goes to 0, and
        // moving LEFT from 0 gives -1, which goes to 3.
        int nextItem = (direction == RIGHT) ? ++currentItem : --currentItem;
        if (nextItem < 0) {
            setCurrentItem(totalCount - 1, true);
        } else if (nextItem >= totalCount) {
            setCurrentItem(0, true);
        } else {
            setCurrentItem(nextItem, true);
        }
    }

    private void sendScrollMessage(long delayTimeInMills) {
        mHandler.removeMessages(SCROLL_MSG_WHAT);
        mHandler.sendEmptyMessageDelayed(SCROLL_MSG_WHAT, delayTimeInMills);
    }

    private static class ViewPagerHandler extends Handler {
        /**
         * Weak, so queued messages do not keep a discarded pager alive; once it is collected, the
         * tick is dropped and the chain ends.
         */
        private final WeakReference<AutoViewPager> mAutoViewPager;

        public ViewPagerHandler(AutoViewPager autoViewPager) {
            this.mAutoViewPager = new WeakReference<>(autoViewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AutoViewPager autoViewPager = this.mAutoViewPager.get();
            if (autoViewPager != null) {
                // The auto factor applies only to this one smooth scroll; the swipe factor is put
                // back before a finger can start another.
                autoViewPager.mScroller.setScrollFactor(autoViewPager.autoScrollFactor);
                autoViewPager.scrollNext();
                autoViewPager.mScroller.setScrollFactor(autoViewPager.swipeScrollFactor);
                // getDuration is the scaled time of the last scroll, so with a 1000 ms scroll and
                // the default interval the next tick comes after 6000 ms.
                autoViewPager.sendScrollMessage(autoViewPager.interval + autoViewPager.mScroller.getDuration());
            }
        }
    }

    /**
     * 动态设置ViewPager的滑动速度
     */
    private void setViewPagerScroller() {
        try {
            // Depends on ViewPager's private field names; if the lookup fails, the stack trace is
            // printed and mScroller stays null.
            Field e = ViewPager.class.getDeclaredField("mScroller");
            e.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            mScroller = new CustomDurationScroller(this.getContext(), (Interpolator) interpolator.get(null));
            e.set(this, mScroller);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 自定义Scroller
     */
    public class CustomDurationScroller extends Scroller {
        private double scrollFactor = 1.0D;

        public CustomDurationScroller(Context context) {
            super(context);
        }

        public CustomDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setScrollFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Only calls that pass a duration are scaled, so 250 ms with factor 4 runs 1000 ms;
            // the four-argument form below keeps the default duration.
            super.startScroll(startX, startY, dx, dy, (int) (duration * this.scrollFactor));
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)){
            case MotionEvent.ACTION_DOWN:{
                // A finger down stops only an active auto scroll, and records that so the lift
                // restarts it.
                if (isAutoScroll) {
                    isStopAutoScrollByTouch = true;
                    stopAutoScroll();
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                if (isStopAutoScrollByTouch) {
                    isStopAutoScrollByTouch = false;
                    startAutoScroll();
                }
            }
            break;
            default:{

            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedToWindow = false;
        if (isAutoScroll && getAdapter() != null && getAdapter().getCount() > 1) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetachedToWindow = true;
        onPause();
    }

    /**
     * 关闭自动滚动
     */
    public void onPause() {
        pauseAutoScroll();
    }

    /**
     * 开启自动滚动
     */
    public void onResume() {
        if (isAutoScroll && isPauseAutoScroll && !isDetachedToWindow) {
            isPauseAutoScroll = false;
            startAutoScroll();
        }
    }

    /**
     * 开启自动
     */
    public void startAutoScroll() {
        isAutoScroll = true;
        // Converts the last scroll's duration from auto to swipe scale: a 1000 ms auto scroll
        // gives 1000 / 4 * 1 = 250, so the first tick comes after 5250 ms.
        sendScrollMessage((long) (interval + mScroller.getDuration() / autoScrollFactor * swipeScrollFactor));
    }

    /**
     * 指定时间后开启自动
     */
    public void startAutoScroll(long delayTimeInMills) {
        isAutoScroll = true;
        sendScrollMessage(delayTimeInMills);
    }

    /**
     * 停止
     */
    public void stopAutoScroll() {
        isAutoScroll = false;
        mHandler.removeMessages(SCROLL_MSG_WHAT);
    }

}
