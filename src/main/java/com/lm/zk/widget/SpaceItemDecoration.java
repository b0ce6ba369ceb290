/*
 * Spaces grid items so the gaps between columns are equal, puts space above each row after the
 * first, and optionally adds outer gaps above the first row and below the last item.
 */
package com.lm.zk.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space, spanCount;
    private boolean showFirst, showLast;

    public SpaceItemDecoration(int space, int spanCount) {
        this(space, spanCount, false, false);
    }

    public SpaceItemDecoration(int space, int spanCount, boolean showFirst,
            boolean showLast) {
        this.space = space;
        this.spanCount = spanCount;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Column comes from position alone, so each item is treated as one span wide.
        int column = position % spanCount;
        // Splits space so a cell's right plus the next cell's left equals space; with space 12 and
        // spanCount 3, the columns get 0/8, 4/4 and 8/0.
        outRect.left = space * column / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // The first row gets a top gap only when showFirst is set.
        if (position >= spanCount || showFirst)
            outRect.top = space;
        // Only the final item gets the bottom gap, not the rest of its row.
        if (showLast && position == parent.getAdapter().getItemCount() - 1)
            outRect.bottom = space;
    }
}
