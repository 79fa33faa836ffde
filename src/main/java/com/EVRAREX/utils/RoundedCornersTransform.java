/*
 * Draws the whole source through a clamped shader, filling a rounded-rectangle path on a new
 * transparent ARGB bitmap of the same size. Pixels outside the rounded corners stay transparent.
 * The four radii also feed the cache key, so each set of corners gets its own cache entry.
 */
package com.EVRAREX.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of the image. The radii are in pixels, given
 * clockwise from the top-left corner; 0 leaves that corner square.
 */
public class RoundedCornersTransform implements Transformation {

    private int topLeft;
    private int topRight;
    private int bottomRight;
    private int bottomLeft;

    public RoundedCornersTransform(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        // addRoundRect takes an x and a y radius for each corner, clockwise from top-left.
        // Repeating each value keeps the corners circular. With (20, 20, 0, 0), only the top two
        // corners curve.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // A new bitmap is always returned, so the source is always recycled after it has been
        // drawn.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Picasso tells transformed results apart by this key. Each radius is part of it, so (20,
        // 20, 0, 0) gives "rounded_corners(20,20,0,0)" and never reuses an image cached with other
        // radii.
        return "rounded_corners(" + topLeft + "," + topRight + "," + bottomRight + "," + bottomLeft + ")";
    }
}
