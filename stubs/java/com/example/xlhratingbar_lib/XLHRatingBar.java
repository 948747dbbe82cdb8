/*
 * Stand-in for com.example.xlhratingbar_lib.XLHRatingBar (the XLHRatingBar library), which Maven
 * Central does not serve. Only the members the app uses: a row of five stars, none selected at
 * first; touching star n selects stars 1..n and calls OnRatingChangeListener.onChange(n);
 * getCountSelected() reads the count and setCountSelected(n) sets it (no listener call). The
 * stars are drawn plainly (filled orange when selected, grey otherwise); no custom attributes are
 * read.
 */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XLHRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_SELECTED = 0xFFFFB400;
    private static final int COLOR_UNSELECTED = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private final float dividerWidth;
    private int countSelected;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLHRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = 20 * density;
        dividerWidth = 4 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    /** 当前选中的星星数（0 到 5） */
    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = Math.max(0, Math.min(STAR_COUNT, countSelected));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(STAR_COUNT * defaultStarSize + (STAR_COUNT - 1) * dividerWidth)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(defaultStarSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (availableWidth - (STAR_COUNT - 1) * dividerWidth) / STAR_COUNT;
        return Math.max(0, Math.min(defaultStarSize, Math.min(byWidth, availableHeight)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + dividerWidth);
            buildStar(left + size / 2f, top + size / 2f, size / 2f);
            paint.setColor(i < countSelected ? COLOR_SELECTED : COLOR_UNSELECTED);
            canvas.drawPath(starPath, paint);
        }
    }

    private void buildStar(float cx, float cy, float outerRadius) {
        float innerRadius = outerRadius * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outerRadius : innerRadius;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                float pitch = starSize() + dividerWidth;
                int index = pitch > 0 ? (int) ((event.getX() - getPaddingLeft()) / pitch) : 0;
                index = Math.max(0, Math.min(STAR_COUNT - 1, index));
                countSelected = index + 1;
                invalidate();
                performClick();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onChange(countSelected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnRatingChangeListener {

        void onChange(int countSelected);
    }
}
