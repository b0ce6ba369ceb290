/*
 * A ViewPager that turns its own pages on a timer and derives one side of its size from ratio.
 * scheduleNext posts autoScrollTask after displayTime; the task calls advance, which sets the
 * chosen page on the UI thread and then schedules the following tick, so one call keeps paging
 * going. A page listener flips direction at page 0 and at the last page, so the pages sweep back
 * and forth.
 */
package com.lm.zk.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播{@link ViewPager}
 * <p>
 * <strong>Requires: </strong> <br />
 * {@link #setDisplayTime}入参，轮播时间毫秒数 <br />
 * {@link #setDirection}入参，翻页页面方向 <br />
 * {@link #setRatio}入参，轮播页面宽高比
 * {@link #scheduleNext}开始轮播
 * </p>
 */
public class CarouselViewPager extends ViewPager {
    private int displayTime = 3000;
    private Direction direction = Direction.LEFT;
    /**
     * Set by the first tick; onAttachedToWindow restarts the timer only when this is true, so a
     * pager that was never started stays still after reattaching.
     */
    private boolean autoPlaying = false;
    /**
     * Width divided by height; 0 turns off the ratio sizing in onMeasure.
     */
    private float ratio = 2.63f;

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * LEFT moves to the next index and RIGHT to the previous one. Past either end, target becomes
     * 0 for LEFT and the last index for RIGHT. With 3 pages, LEFT from page 2 gives 0, and RIGHT
     * from page 0 gives 2. The view's context must be an Activity for the cast below. Without an
     * adapter no page changes, but the next tick is still scheduled.
     */
    private void advance(Direction dir) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            int target = 0;
            int len = adapter.getCount();
            int cur = getCurrentItem();
            switch (dir) {
                case LEFT:
                    if (cur < len - 1) {
                        target = cur + 1;
                    }
                    break;
                case RIGHT:
                    if (cur > 0) {
                        target = cur - 1;
                    } else {
                        target = len - 1;
                    }
                    break;
                default:
                    target = cur;
                    break;
            }
            final int res = target;
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setCurrentItem(res);
                }
            });
        }
        scheduleNext();
    }

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            autoPlaying = true;
            advance(direction);
        }
    };

    /**
     * 发送下一个轮播Handler
     */
    public void scheduleNext() {
        // Removing first keeps at most one pending tick, so repeated calls restart the delay
        // instead of stacking ticks.
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, displayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlaying) {
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // Added only when the pager is inflated from XML. With 4 pages and starting LEFT, the
        // order is 0, 1, 2, 3. Selecting page 3 switches to RIGHT, giving 2, 1, 0, and page 0
        // switches back to LEFT.
        addOnPageChangeListener(new OnPageChangeListener() {
            private int lastPosition = -1;

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    direction = Direction.LEFT;
                } else if (position == getAdapter().getCount() - 1) {
                    direction = Direction.RIGHT;
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        System.out.println("width" + widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Only one exact dimension drives the other. With an exact width of 1080, no padding and
        // ratio 2.63, the height is (int)(410.65 + 0.5) = 411. An exact height of 400 gives a
        // width of (int)(1052 + 0.5) = 1052. When both or neither dimension is exact, the specs
        // pass through unchanged.
        if (widthMode == MeasureSpec.EXACTLY
                && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) ((width / ratio) + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY
                && heightMode == MeasureSpec.EXACTLY && ratio != 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) ((height * ratio) + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDirection(Direction dir) {
        direction = dir;
    }

    public void setDisplayTime(int time) {
        this.displayTime = time;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public enum Direction {
        LEFT,
        RIGHT,
    }

}
