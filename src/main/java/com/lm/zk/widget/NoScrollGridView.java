/*
 * A GridView that measures tall enough to show every row, so it never scrolls itself.
 */
package com.lm.zk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The height spec becomes AT_MOST with a huge size, so GridView measures all rows; the shift
     * by two keeps the size within MeasureSpec's size bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置不滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        //设置高度为不滚动
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
