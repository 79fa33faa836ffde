/*
 * The badge is sized from its own text on every draw: the circle grows with the digits and touches
 * the top and right edges of the bounds. setCount stores the text and whether to draw it, then
 * asks for a redraw. Alpha and the colour filter are applied to both the circle and the text
 * paint.
 */
package com.EVRAREX.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A count bubble drawn at the top right of its bounds, as a layer over an icon. A count of 0
 * draws nothing.
 */
public class BadgeDrawable extends Drawable {

    private Paint mBadgePaint;
    private Paint mTextPaint;
    /**
     * Reused by every draw to hold the measured text size, so drawing creates no new objects.
     */
    private Rect mTxtRect = new Rect();

    private String mCount = "";
    /**
     * Stays false until setCount receives a positive number, so a new badge draws nothing.
     */
    private boolean mWillDraw = false;

    public BadgeDrawable(Context context) {
        // 10sp converted to pixels, so the badge follows the screen density and the user's font
        // scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics());

        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();

        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        // For a 30px text size and a "5" measuring 16 by 22 px, radius = 22/2 + 30/4 = 11 + 7.5 =
        // 18.5 px.
        float radius = Math.max(mTxtRect.width(), mTxtRect.height()) / 2f + mTextPaint.getTextSize() / 4f;

        // Placing the centre one radius in from the right and top keeps the circle inside the
        // bounds, touching both edges.
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;

        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);
        // The paint centres the text horizontally, and moving the baseline down by half the text
        // height centres it roughly on the circle.
        canvas.drawText(mCount, centerX, centerY + mTxtRect.height() / 2f, mTextPaint);
    }

    public void setCount(int count) {
        mCount = Integer.toString(count);
        // Zero and negative counts hide the badge, though their text is still stored.
        mWillDraw = count > 0;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mBadgePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBadgePaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because only the circle is painted, and the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
