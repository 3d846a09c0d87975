/*
 * Static helpers that each add one step to the caller's Path or Paint, or return a coordinate
 * worked out from a rectangle's width or from an angle in degrees; none keeps state between calls.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import core.ViewUtils;

/** Path, inset and degree-offset steps for the icon and dial views (degrees: 0 right, 90 down). */
public final class GeometryUtil {

    private GeometryUtil() {
    }

    public static void moveToMinus(float scale, float frac, float base, Path path, float x) {
        path.moveTo(x, base - scale * frac);
    }

    public static void moveToPlus(float scale, float frac, float base, Path path, float x) {
        path.moveTo(x, base + scale * frac);
    }

    /**
     * Draws, then returns the rectangle's centre x, so the caller gets its next x from the same
     * call.
     */
    public static float drawCenteredPath(Canvas canvas, Path path, Paint paint, RectF rect) {
        canvas.drawPath(path, paint);
        return rect.centerX();
    }

    /**
     * Paired with scaledEnd, it gives a span around center: width 200, factor 0.5, div 2 gives
     * center - 50, and scaledEnd gives center + 50.
     */
    public static float scaledStart(RectF rect, float factor, int div, float center) {
        return center - rect.width() * factor / div;
    }

    public static float scaledEnd(RectF rect, float factor, int div, float center) {
        return center + rect.width() * factor / div;
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String prefix, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(prefix + hex));
    }

    /**
     * Degrees become radians first; 90 degrees at radius 10 gives a cos offset of about 0 and a
     * sin offset of 10.
     */
    public static double cosOffset(double degrees, double radius) {
        return radius * Math.cos(Math.toRadians(degrees));
    }

    public static double sinOffset(double degrees, double radius) {
        return radius * Math.sin(Math.toRadians(degrees));
    }

    /**
     * Appends percent as ViewUtils.toHex formats it, then suffix, to the caller's builder, which
     * keeps the appended text afterwards.
     */
    public static String buildAlphaColor(int percent, StringBuilder prefix, String suffix) {
        return prefix.append(ViewUtils.toHex(percent)).append(suffix).toString();
    }
}
