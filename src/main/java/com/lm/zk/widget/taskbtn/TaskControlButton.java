/*
 * Custom View that draws a rounded button whose fill, progress bar and label follow a TaskStatus.
 * setTaskState resets the drawing flags, colors and text for a status. setProgress switches to the
 * downloading state if needed and resizes the progress rectangle. onSizeChanged keeps both
 * rectangles fitted to the view, and onDraw paints the background, then the progress, then the
 * text. onTouchEvent swaps the fill between the normal and pressed colors only while the status
 * allows clicks. Height wraps the text unless given exactly.
 */
package com.lm.zk.widget.taskbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lm.zk.R;
import com.lm.zk.util.DensityUtil;

/**
 * 自定义按钮
 * <p>根据任务的状态展示相应的文字、背景和下载进度
 */
public class TaskControlButton extends View {


    private int mTextSize;   //画笔的大小
    private  Context mContext;  //上下文
    private RectF mBackgroudRtf;//背景区域
    private RectF mProgressRtf;//进度区域
    private int mPadding; // 文字边距
    private float mStrokeWidth; // 按钮边框宽度,1DP的大小
    private float mRadius; // 圆角半径

    private int mColorText; //文字颜色
    private int mColorNormal; //默认显示的背景颜色
    private int mColorTaskFinish; //任务完成背景颜色
    private int mColorOnClick; //点击时候的背景颜色
    private int mColorProgress; //正在下载时候的进度背景颜色
    private int mColorBackground;//当前背景颜色

    private float mTextCenterYOffset;  //文字绘画时的Y偏移

    private Paint mBorderPaint; //边框画笔
    private Paint mProgressPaint; //进度画笔
    private Paint mTextPaint; //文字画笔

    private boolean isDownloading; //当前是否正在下载
    private boolean isOnClick; //当前是否可以点击
    private String mCurDrawText; // 当前绘制的文字
    private TaskStatus mCurTask; //当前任务状态
    private int mProgress; //当前下载进度, 尺寸改变时重算进度区域

    public TaskControlButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TaskControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 初始化布局
     */
    private void init() {

        setClickable(true);  //设置点击
        mRadius = getContext().getResources().getDimensionPixelSize(R.dimen.radius);
        mPadding = DensityUtil.dp2px(mContext, 6);//边距设置
        mTextSize = DensityUtil.sp2px(mContext, 16); //文字大小
        mStrokeWidth = DensityUtil.dp2px(getContext(), 1);  //边框宽度都是 1DP

        mColorText = Color.WHITE;

        mColorNormal = mContext.getResources().getColor(R.color.color_text_orange);
        mColorTaskFinish = mContext.getResources().getColor(R.color.color_text_orange);
        mColorOnClick = mContext.getResources().getColor(R.color.color_text_orange);
        mColorProgress = mContext.getResources().getColor(R.color.color_text_orange);

        //边框画笔
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mStrokeWidth + 0.5f);
        mBorderPaint.setColor(mColorNormal);

        //进度画笔
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setColor(mColorProgress);

        //文字画笔
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mColorText);
        // Computed once here, since nothing later in this class changes the text size.
        mTextCenterYOffset = getTextCenterYOffset(mTextPaint.getFontMetrics()); //绘画文字时用于垂直居中

        // Both rectangles start inset by the stroke width on the left and top; onSizeChanged fills
        // in their right and bottom edges.
        mBackgroudRtf = new RectF(mStrokeWidth, mStrokeWidth, 0, 0); //背景区域
        mProgressRtf = new RectF(mStrokeWidth, mStrokeWidth, 0, 0);; //进度区域
    }

    /**
     * 计算文字垂直居中所需的Y偏移
     */
    private float getTextCenterYOffset(Paint.FontMetrics fontMetrics) {
        // The font's top is negative and its bottom positive, so top −20 and bottom 6 give an
        // offset of 7. Adding it to half the height puts the glyphs' middle on the vertical
        // center.
        return (fontMetrics != null) ? Math.abs(fontMetrics.top + fontMetrics.bottom) / 2 : 0;
    }

    private int measureWidth(int widthMeasureSpec) {
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes the spec size in every mode, so a wrap_content width fills what the parent
        // offers.
        return specSize;
    }

    /**
     * 非精确模式下根据文字大小计算高度
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode != MeasureSpec.EXACTLY) { //精确模式 给的控件是多大,就是多大
            // The advance width of the two-character sample text serves as the content height,
            // plus the inner padding on both sides and the view's top and bottom padding. AT_MOST
            // then caps this at the spec size.
            int height = (int) mTextPaint.measureText("测试") + mPadding * 2 + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) { //限制最大模式
                height = Math.min(height, specSize);
            }
            specSize = height;
        }
        return specSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width,height);
    }

    /**
     * 大小发生改变的时候
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBackgroudRtf.right = w - mStrokeWidth;
        mBackgroudRtf.bottom = h - mStrokeWidth;
        mProgressRtf.bottom = h - mStrokeWidth;
        // For example, w = 200 with a 3px stroke makes the background span 3 to 197 (width 194),
        // and progress 50 puts the progress right edge at 97. mProgress is kept so a resize can
        // recompute this.
        mProgressRtf.right = mBackgroudRtf.width() * mProgress / 100;
    }

    /**
     * 画背景
     */
    private void drawBackgroud(Canvas canvas) {
        if(isDownloading) {
            // The border paint is shared between outline and fill, so both branches set its style
            // and color on every draw.
            mBorderPaint.setColor(mColorNormal);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(mBackgroudRtf, mRadius, mRadius, mBorderPaint);
        } else {
            mBorderPaint.setStyle(Paint.Style.FILL);
            mBorderPaint.setColor(mColorBackground);
            canvas.drawRoundRect(mBackgroudRtf, mRadius, mRadius, mBorderPaint);
        }

    }

    /**
     * 画进度
     */
    private void drawProgress(Canvas canvas) {
        //正在下载时，按进度画前景色
        if(isDownloading) {
            // Drawn after the background so the progress fill lies over the outline.
            canvas.drawRoundRect(mProgressRtf, mRadius / 2, mRadius / 2, mProgressPaint);
        }
    }

    /**
     * 画文字
     */
    private void drawText(Canvas canvas) {
        if(!TextUtils.isEmpty(mCurDrawText)) {
            // Horizontal centering comes from the paint's CENTER alignment; the baseline is
            // shifted down by the precomputed offset.
            canvas.drawText(mCurDrawText, getWidth() / 2,   getHeight() / 2+mTextCenterYOffset, mTextPaint);
        }
    }
    /**
     * 可点击时按下和松开切换背景色
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When clicks are blocked, down and up return true without reaching super, so no click is
        // performed. Actions other than down, up, cancel and move also return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指按下
                if(isOnClick) {
                    mColorBackground = mColorOnClick;
                    invalidate();
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP: // 手指离开
            case MotionEvent.ACTION_CANCEL: // 事件被拦截
                if(isOnClick) {
                    mColorBackground = mColorNormal;
                    invalidate();
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE: // 手指滑动
                return super.onTouchEvent(event);

        }
        return true;
    }
    private String getString(int id) {
         return getContext().getString(id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackgroud(canvas);
        drawProgress(canvas);
        drawText(canvas);

    }

    /**
     * 设置下载进度 TaskStatus.DOWNLOADING
     * @param progress  0~100
     */
    public void setProgress(int progress) {
        // setTaskState sets mCurTask before it calls setProgress(0), so this check stops the
        // recursion. The text written there is then replaced by the percentage below.
        if(mCurTask != TaskStatus.DOWNLOADING) {
            setTaskState(TaskStatus.DOWNLOADING);
        }
        mCurDrawText = "下载进度: " + progress + "%";
        mProgress = progress;
        // Same formula as onSizeChanged; for example, a 194px-wide background at 30 gives a right
        // edge of 58.2.
        mProgressRtf.right = mBackgroudRtf.width() * progress / 100;
        invalidate();
    }
    /**
     * 设置任务状态
     */
    public void setTaskState(TaskStatus taskState) {
        mCurTask = taskState;
        //默认设置
        isDownloading = false;
        isOnClick = true; //默认可点击
        mTextPaint.setColor(mColorText);
        //如果是正在下载
        if(mCurTask == TaskStatus.DOWNLOADING) {
            isDownloading = true;
            isOnClick = false;
            setProgress(0); //进度赋值和字符赋值
            mTextPaint.setColor(mColorText);
            // Replaces the percentage text set by setProgress(0). When setProgress was the caller,
            // it overwrites this label again right after.
            mCurDrawText = getString(R.string.action_downloading);
        }
        mColorBackground = mColorNormal; //默认背景颜色
        //处于以下状态时禁止点击并且改变背景色
        if(mCurTask == TaskStatus.TASK_ERROR || mCurTask ==  TaskStatus.APPLAYING ||
                mCurTask == TaskStatus.SUBMITING || mCurTask == TaskStatus.WILL_START ||
                mCurTask == TaskStatus.FINISH || mCurTask == TaskStatus.FINISH||
                mCurTask == TaskStatus.AUDIT) {

            // These statuses get the finished fill color and block clicks.
            mColorBackground = mColorTaskFinish;
            isOnClick = false;
        }
        //从这个任务开始到被领取之前
        if(mCurTask == TaskStatus.NORMAL || mCurTask == TaskStatus.APPLAY_FAIL) {
            mCurDrawText = getString(R.string.action_start_task);
        }else if(mCurTask == TaskStatus.FINISH) {
            mCurDrawText = getString(R.string.text_task_completed);
            isOnClick = true;
        }
        invalidate ();

    }
}
