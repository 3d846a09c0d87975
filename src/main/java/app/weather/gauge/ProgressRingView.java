/*
 * All sizes are derived from width and height in the constructor. Each draw uses one paint in
 * three layers: the outline circle, an arc six times thicker across the top, and a black ring just
 * inside that arc.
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
 * Outlined circle in the colorHex colour, a thick arc across the top, and a black inner ring. All
 * geometry is fixed at construction.
 */
public final class ProgressRingView  extends RelativeLayout implements LabelWidget {
    public float touchX;
    public final float strokeWidth;
    public boolean attached = false;
    public final RectF bounds;
    public final Paint paint;
    public final float centerX, centerY, radius;
    public String colorHex;
    public int arcRadius;

    @Override
    public void setColorHex(String hex) {
        colorHex = hex;
        // Redraw only once attached. Before that, the new colour is simply used at the first draw.
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refresh() {

    }

    public ProgressRingView(int width, int height, Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer division happens before the values reach the float fields. Width 300 gives
        // strokeWidth 5, centerX 150 and radius 115, and any width below 60 gives strokeWidth 0.
        strokeWidth = width / 60;
        centerX = width / 2;
        centerY = height / 2;
        radius = centerX - (7 * strokeWidth);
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
        paint.setColor(Color.parseColor("#00000000"));
        c.drawCircle(centerX, centerY, radius, paint);
        ArcMath.applyColor(PaintStrings.applyStyle(paint, Paint.Style.STROKE, "#"), colorHex, paint);
        c.drawCircle(centerX, centerY, radius, paint);

        paint.setStrokeWidth(strokeWidth * 6f);
        // Recomputed from centerX on every draw, so the reduction further down does not build up
        // across frames. With strokeWidth 5 and centerX 150, arcRadius is 125 and the 30-wide
        // stroke covers radii 110 to 140, which lies over the outline circle at 115.
        arcRadius = (int) (centerX - (5 * strokeWidth));
        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
        // Android measures angles clockwise from the positive x axis, so the arc runs from 206° to
        // 368° and passes 270° at the top. It keeps the stroke style and colour set for the
        // outline.
        c.drawArc(bounds, 206f, 162f, false, paint);

        paint.setColor(Color.parseColor("#000000"));
        // The inner ring sits one thick stroke further in. 125 - 30 gives 95, covering radii 80 to
        // 110, directly inside the arc band.
        arcRadius = (int) (arcRadius - (strokeWidth * 6f));
        bounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
        c.drawArc(bounds, 0f, 360f, false, paint);
    }

}
