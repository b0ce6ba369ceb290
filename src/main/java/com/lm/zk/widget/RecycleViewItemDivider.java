/*
 * Draws a colored horizontal divider of fixed height beneath each RecyclerView item, optionally
 * one above the first item, and optionally none after the last item. getItemOffsets reserves the
 * vertical space that onDraw then paints into, so both rely on the same height. margin insets each
 * line from the parent's left and right padding edges.
 */
package com.lm.zk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lm.zk.R;

public class RecycleViewItemDivider extends RecyclerView.ItemDecoration {
    
    private Drawable mDivider;
    private int height;
    /**
     * Pixel inset applied to both ends of every divider line; it does not change item offsets.
     */
    private int margin;

    private boolean isShowFirstLine;
    private boolean isShowLastLine;

    public RecycleViewItemDivider(int color, int margin, int height,
            boolean isShowFirstLine, boolean isShowLastLine) {
        this.mDivider = new ColorDrawable(color);
        this.margin = margin;
        this.height = height;
        this.isShowFirstLine = isShowFirstLine;
        this.isShowLastLine = isShowLastLine;
    }

    /**
     * Uses margin 0, a line above the first item, and no line after the last item.
     */
    public RecycleViewItemDivider(Context context) {
        this(context, 0);
    }

    public RecycleViewItemDivider(Context context, int margin) {
        this(context, margin, false);
    }

    public RecycleViewItemDivider(Context context, int margin,
            boolean showLastLine) {
        this(context, margin, true, showLastLine);

    }

    public RecycleViewItemDivider(Context context, int margin,
            boolean showFirstLine, boolean showLastLine) {
        // Color and height come from the app's color_dividing and dividing_height resources.
        this(context.getResources().getColor(R.color.color_dividing), margin,
                context.getResources().getDimensionPixelSize(
                        R.dimen.dividing_height), showFirstLine, showLastLine);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
            RecyclerView parent, RecyclerView.State state) {
        // Adapter position 0 gets room above and below when the first line is shown; every other
        // item gets room below only, whether or not its line is drawn.
        if (isShowFirstLine && parent.getChildAdapterPosition(view) == 0)
            outRect.set(0, height, 0, height);
        else
            outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,
            RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts just past the child's bottom margin, inside the space reserved by
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + height;

            // Skips the line after the adapter's last item unless isShowLastLine; with 5 items,
            // position 4 gets none.
            if (isShowLastLine || parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                mDivider.setBounds(left + margin, top, right - margin, bottom);
                mDivider.draw(c);
            }

            // Keyed on the first attached child index, not on adapter position 0.
            if (i == 0 && isShowFirstLine) {
                top = child.getTop() - params.topMargin;
                // Here bottom lies above top, so the bounds below pass them swapped to keep the
                // rectangle ordered.
                bottom = top - height;

                mDivider.setBounds(left + margin, bottom, right - margin, top);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Adds nothing to the default; all lines are drawn beneath the items in onDraw.
     */
    @Override
    public void onDrawOver(Canvas c,
            RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

}
