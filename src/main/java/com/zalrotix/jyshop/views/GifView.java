/*
 * Draws a ring of dots in one red, the brightest dot stepping one place every FRAME_DELAY ms. The
 * frame is computed from the uptime clock rather than a counter, so skipped or late draws never
 * put the ring out of step. onDraw re-posts itself while the view is visible and not paused.
 * setPaused(false) and becoming visible restart that loop with invalidate.
 */
package com.zalrotix.jyshop.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：一圈圆点依次变亮，转动到 setPaused(true) 为止
 */
public class GifView extends View {

    /** Number of dots on the ring. */
    private static final int DOT_COUNT = 12;
    /** Time one dot stays the brightest, in milliseconds. */
    private static final int FRAME_DELAY = 80;

    private Paint paint;
    private boolean paused;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A paused view keeps showing its last frame; unpausing starts it again.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side decides the size, so the ring always fits inside the padding.
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        float dotRadius = size / 12f;
        // The dot radius is subtracted so the dots stay inside the view. For example, size 120
        // gives dotRadius 10 and ringRadius 50, and the outer edge lands at 60.
        float ringRadius = size / 2f - dotRadius;
        // For example, at uptime 1000 ms, 1000/80 = 12 and 12 % 12 = 0, so dot 0 is the brightest.
        int head = (int) ((SystemClock.uptimeMillis() / FRAME_DELAY) % DOT_COUNT);
        for (int i = 0; i < DOT_COUNT; i++) {
            // The dot at head is opaque, the ones behind it fade out.
            int age = (head - i + DOT_COUNT) % DOT_COUNT;
            // Alpha runs from 255 at age 0 to 40 at age 11 (255 - 11*215/11). Age 1 gives 255 -
            // 215/11 = 236 with integer division.
            int alpha = 255 - age * (255 - 40) / (DOT_COUNT - 1);
            paint.setColor(Color.argb(alpha, 0xE4, 0x39, 0x3C));
            // Subtracting PI/2 puts dot 0 at the top. Because screen y grows downward, the dots go
            // clockwise.
            double angle = 2 * Math.PI * i / DOT_COUNT - Math.PI / 2;
            canvas.drawCircle(centerX + (float) (ringRadius * Math.cos(angle)),
                    centerY + (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
        }
        // Not posting here is what ends the loop, so a paused view keeps its last frame.
        if (!paused && getVisibility() == VISIBLE) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && !paused) {
            invalidate();
        }
    }
}
