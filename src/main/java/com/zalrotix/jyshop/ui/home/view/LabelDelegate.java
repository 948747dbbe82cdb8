/*
 * Draws a diagonal ribbon label across one corner of a host view, with its settings read from the
 * LabelView styleable attributes. The constructor reads those attributes and prepares the paints
 * and paths. On each draw, updatePaths rebuilds a filled quadrilateral band and a straight text
 * line for the chosen corner, and the band is then filled, stroked and overlaid with the text. The
 * setters change one setting, skip the work when the value is unchanged, and otherwise invalidate
 * the view passed in so the host redraws. Corner size and padding are stored in pixels but set and
 * returned in dp.
 */
package com.zalrotix.jyshop.ui.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zalrotix.jyshop.R;

public class LabelDelegate {

    private Context context;

    /**
     * The corner values are stored in pixels. cornerSize is the distance from the corner to the
     * band's inner edge along each side, and cornerPadding is the band's width along each side.
     */
    private int cornerPadding;
    private int cornerSize;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private String text;
    private int textSize;
    private int textStyle;
    private int textColor;
    // 1 = left top, 2 = right top, 3 = left bottom, 4 = right bottom
    private int location;
    /**
     * Zero here means the background colour's own alpha is kept; any other value overrides it at
     * draw time.
     */
    private int alpha;

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;

    private Path fillPath;

    /**
     * The line the text follows: the diagonal through the middle of the band.
     */
    private Path textPath;

    private Rect textBounds;

    private boolean visible;

    public LabelDelegate(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Attributes are read by raw index within the LabelView styleable, so the declaration
        // order there must match the indices 0 to 10 used below.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyleAttr, 0);
        // The defaults are dp values converted to pixels; at a density of 2.0, cornerSize becomes
        // 80px, cornerPadding 40px and strokeWidth 2px.
        cornerSize = arr.getDimensionPixelSize(0, dpToPx(40));
        cornerPadding = arr.getDimensionPixelSize(1, dpToPx(20));
        strokeWidth = arr.getDimensionPixelSize(2, dpToPx(1));
        text = arr.getString(5);
        backgroundColor = arr.getColor(3, 0x9F27CDC0);
        strokeColor = arr.getColor(4, 0xffffffff);
        textSize = arr.getDimensionPixelSize(6, dpToPx(14));
        textStyle = arr.getInt(7, 0);
        textColor = arr.getColor(8, 0xffffffff);
        visible = arr.getBoolean(9, true);
        location = arr.getInteger(10, 1);
        // Recycle is called only after every attribute has been read, because the TypedArray
        // cannot be used afterwards.
        arr.recycle();

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPath = new Path();
        fillPath.reset();
        textPath = new Path();
        textPath.reset();

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.SQUARE);
        textBounds = new Rect();
    }

    /**
     * Does nothing while the label is hidden or has no text. Setting the text to null is therefore
     * another way to hide it.
     */
    public void draw(Canvas canvas, int left, int top) {
        if (!visible) {
            return;
        }
        if (text == null) {
            return;
        }
        // This is the distance along each side to the middle of the band, computed with integer
        // division of the padding. For example, 80 + 40/2 = 100.
        float deviation = (float) (cornerSize + cornerPadding / 2);

        updatePaths(left, top);

        fillPaint.setColor(backgroundColor);
        if (alpha != 0) {
            fillPaint.setAlpha(alpha);
        }
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        // The fill is drawn first and the stroke second, so the outline sits on top of the band's
        // edges.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(fillPath, strokePaint);


        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.defaultFromStyle(textStyle));
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The offset centres the text on the diagonal, whose length is deviation times the square
        // root of 2. Half of that is deviation·√2/2. With deviation 100 this is about 70.7, and
        // text 60px wide starts at 70.7 − 30 = 40.7.
        float offset = deviation * (float) Math.sqrt(2) / 2 - textBounds.width() / 2;
        // Text wider than the diagonal would give a negative offset, so it starts at the line's
        // beginning instead.
        offset = offset < 0 ? 0 : offset;
        // Half the text height is passed as the vertical offset, which pushes the glyphs below the
        // line so the text sits near the middle of the band.
        canvas.drawTextOnPath(text, textPath, offset, textBounds.height() / 2, textPaint);
    }

    /**
     * Here left and top act as the far x and y edges, meaning the host's width and height.
     * Locations 2 to 4 place their corners at those edges.
     */
    private void updatePaths(int left, int top) {
        float offset = cornerPadding / 2;
        switch (location) {
            // With cornerSize 80 and cornerPadding 40, the band's corners are (0,80), (80,0),
            // (120,0) and (0,120). The text line runs from (0,100) to (100,0).
            case 1:
                fillPath.reset();
                fillPath.moveTo(0, cornerSize);
                fillPath.lineTo(cornerSize, 0);
                fillPath.lineTo(cornerSize + cornerPadding, 0);
                fillPath.lineTo(0, cornerSize + cornerPadding);
                fillPath.close();

                textPath.reset();
                textPath.moveTo(0, cornerSize + offset);
                textPath.lineTo(cornerSize + offset, 0);
                textPath.close();
                break;
            // The top-right band mirrors case 1 across the width. With the same numbers, its
            // corners are (left−120,0), (left−80,0), (left,80) and (left,120).
            case 2:
                fillPath.reset();
                fillPath.moveTo(left - cornerSize - cornerPadding, 0);
                fillPath.lineTo(cornerPadding + left - cornerSize - cornerPadding, 0);
                fillPath.lineTo(left, cornerSize);
                fillPath.lineTo(left, cornerSize + cornerPadding);
                fillPath.close();

                textPath.reset();
                textPath.moveTo(left - cornerSize - cornerPadding + offset, 0);
                textPath.lineTo(left, cornerSize + offset);
                textPath.close();
                break;
            // The bottom-left band measures up from the height top, so the band keeps the same
            // width it has in the top corners.
            case 3:
                fillPath.reset();
                fillPath.moveTo(0, top - cornerSize - cornerPadding);
                fillPath.lineTo(cornerSize + cornerPadding, top);
                fillPath.lineTo(cornerSize, top);
                fillPath.lineTo(0, cornerPadding + top - cornerSize - cornerPadding);
                fillPath.close();

                textPath.reset();
                textPath.moveTo(0, top - cornerSize - cornerPadding + offset);
                textPath.lineTo(cornerSize + offset, top);
                textPath.close();
                break;
            // The bottom-right corner uses both far edges, and the text runs upward from the
            // bottom edge to the right edge.
            case 4:
                fillPath.reset();
                fillPath.moveTo(left - cornerSize - cornerPadding, top);
                fillPath.lineTo(left, top - cornerSize - cornerPadding);
                fillPath.lineTo(left, cornerPadding + top - cornerSize - cornerPadding);
                fillPath.lineTo(cornerPadding + left - cornerSize - cornerPadding, top);
                fillPath.close();

                textPath.reset();
                textPath.moveTo(left - cornerSize - cornerPadding + offset, top);
                textPath.lineTo(left, top - cornerSize - cornerPadding + offset);
                textPath.close();
                break;
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 40dp at density 1.5
     * gives 60.5, which becomes 60.
     */
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private int pxToDp(float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * The argument is in dp. The comparison converts it first, so passing the current dp value
     * again does not invalidate.
     */
    public void setCornerPadding(View view, int cornerPadding) {
        if (this.cornerPadding == dpToPx(cornerPadding)) {
            return;
        }
        this.cornerPadding = dpToPx(cornerPadding);
        view.invalidate();
    }

    /**
     * This is converted back from pixels, so the result can differ from the value that was set
     * because of the two roundings.
     */
    public int getCornerPadding() {
        return pxToDp(cornerPadding);
    }

    public void setCornerSize(View view, int cornerSize) {
        if (this.cornerSize == dpToPx(cornerSize)) {
            return;
        }
        this.cornerSize = dpToPx(cornerSize);
        view.invalidate();
    }

    public int getCornerSize() {
        return pxToDp(cornerSize);
    }

    public void setVisible(View view, boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        view.invalidate();
    }

    public int getLocation() {
        return location;
    }

    /**
     * Values outside 1 to 4 are ignored here and leave the current corner in place.
     */
    public void setLocation(View view, int location) {
        if (this.location == location) {
            return;
        }
        if (location > 4 || location < 1) {
            return;
        }
        this.location = location;
        view.invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(View view, int textColor) {
        if (this.textColor == textColor) {
            return;
        }
        this.textColor = textColor;
        view.invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(View view, int backgroundColor) {
        if (this.backgroundColor == backgroundColor) {
            return;
        }
        this.backgroundColor = backgroundColor;
        view.invalidate();
    }

    public String getText() {
        return text;
    }

    /**
     * The comparison runs only when the current text is non-null. When it is null, every call
     * assigns and invalidates, including a call with null.
     */
    public void setText(View view, String text) {
        if (this.text != null && this.text.equals(text)) {
            return;
        }
        this.text = text;
        view.invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Unlike the corner setters, this value is taken as raw pixels with no dp conversion.
     */
    public void setTextSize(View view, int textSize) {
        if (this.textSize == textSize) {
            return;
        }
        this.textSize = textSize;
        view.invalidate();
    }

    public int getTextStyle() {
        return textStyle;
    }

    /**
     * The style is passed to Typeface.defaultFromStyle at draw time, so it uses the Typeface style
     * constants.
     */
    public void setTextStyle(View view, int style) {
        if (textStyle == style) {
            return;
        }
        this.textStyle = style;
        view.invalidate();
    }

}
