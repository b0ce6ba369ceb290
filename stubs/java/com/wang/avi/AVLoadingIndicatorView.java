// Stand-in for com.wang.avi.AVLoadingIndicatorView (the loading-indicator library): three dots in the accent colour,
// the bright one moving on while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Only the theme's colorAccent is read; the library's own indicatorName and indicatorColor
     * layout attributes, which choose the animation and its colour there, are ignored by this
     * stub.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xFFFF4081));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size / 3, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() / 8f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == phase ? 255 : 80);
            canvas.drawCircle(getWidth() / 2f + (i - 1) * 3 * r, getHeight() / 2f, r, paint);
        }
        phase = (phase + 1) % 3;
        postInvalidateDelayed(250);
    }
}
