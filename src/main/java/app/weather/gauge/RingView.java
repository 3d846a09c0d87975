/*
 * Draws the same three layers as a ring gauge: a colorHex outline circle, a thick arc and a black
 * inner ring. Here every size field is public and set by the caller, and the thick arc covers the
 * lower part of the circle. setColorHex redraws only while attached.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import arc.ArcMath;
import paints.PaintStrings;
import widget.LabelWidget;

/**
 * Ring in the colorHex colour with a thick partial arc and a black inner circle. paint and bounds
 * are public, are not set by the constructor, and must be assigned before drawing.
 */
public final class RingView extends RelativeLayout implements LabelWidget {
    public static final int DEFAULT_STYLE = 0;
    public boolean attached;
    public float touchX;
    public RectF bounds;
    public Paint paint;
    public float strokeWidth, radius, centerX, centerY;
    public String colorHex;
    public int innerRadius;

    @Override
    public void setColorHex(String hex) {
        colorHex = hex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {}
    @Override
    public void refresh() {}

    public RingView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // The helpers on the next line replace this transparent colour straight away, so the
        // circle is drawn as a colorHex outline at radius.
        paint.setColor(Color.parseColor("#00000000"));
        ArcMath.applyColor(PaintStrings.applyStyle(paint, Paint.Style.STROKE, "#"), colorHex, paint);
        c.drawCircle(centerX, centerY, radius, paint);

        paint.setStrokeWidth(strokeWidth * 6f);
        // Derived from centerX, not from radius, and recomputed on every draw. centerX 150 with
        // strokeWidth 5 gives 125, so the 30-wide arc covers radii 110 to 140.
        innerRadius = (int) (centerX - (5 * strokeWidth));
        bounds.set(centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius, centerY + innerRadius);

        // Measured clockwise from the positive x axis, 25° to 235° passes 90°, which is the bottom
        // of the circle.
        c.drawArc(bounds, 25f, 210f, false, paint);

        paint.setColor(Color.parseColor("#000000"));
        // One thick stroke further in, so 125 - 30 gives 95 for the black ring.
        innerRadius = (int) (innerRadius - (strokeWidth * 6f));
        bounds.set(centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius, centerY + innerRadius);
        c.drawArc(bounds, 0f, 360f, false, paint);
    }

}
