/*
 * Uses one caller-supplied paint for both passes. The fill colour comes from the "#66" prefix and
 * the outline colour from the "#" prefix, each joined with colorHex by ArcMath. setColorHex stores
 * the value and redraws only while attached; typeface and refresh have no effect.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import arc.ArcMath;
import widget.LabelWidget;

/**
 * Fills path and then outlines it, both tinted from colorHex. path and paint must be assigned
 * before the first draw.
 */
public final class OutlinedPathView extends LinearLayout implements LabelWidget {
    public Path path;
    public boolean attached;
    public Paint paint;
    public String colorHex;

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setColorHex(String hex) {
        this.colorHex = hex;
        if (attached) invalidate();
    }

    public OutlinedPathView(Context context) {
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
        // The style is set before each colour because the same paint serves both passes. The
        // stroke width is whatever the caller gave paint.
        paint.setStyle(Paint.Style.FILL);
        ArcMath.applyColor(new StringBuilder("#66"), colorHex, paint);
        c.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        ArcMath.applyColor(new StringBuilder("#"), colorHex, paint);
        c.drawPath(path, paint);
    }
}
