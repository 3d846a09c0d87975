/*
 * Static Path helpers that add segments, or set a colour and reset the path, and return the number
 * or builder that the caller's next step uses; they keep no state.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** Path steps whose result feeds the caller's next point or colour. */
public final class PathCurves {

    private PathCurves() {
    }

    /**
     * amount / div is integer division done before the add: amount 7, div 2, base 10 gives 10 + 3
     * = 13.
     */
    public static float lineToAndOffset(Path path, float x, float y, int amount, int div, int base) {
        path.lineTo(x, y);
        return base + amount / div;
    }

    /**
     * The same truncating division, subtracted: amount 7, div 2, base 10 gives 7.
     */
    public static float lineToAndScale(Path path, float x, float y, int amount, int div, int base) {
        path.lineTo(x, y);
        return base - amount / div;
    }

    /**
     * Adds two segments from the path's current point, then returns base - offset for the caller's
     * next point.
     */
    public static float traceSegment(Path path, float x1, float y1, float x2, float y2, float base, float offset) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        return base - offset;
    }

    /**
     * A new builder for each call, so later appends to it leave prefix unchanged.
     */
    public static StringBuilder drawFilled(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }

    /**
     * Appends hex to the caller's builder and clears the path, ready for the next shape in the new
     * colour.
     */
    public static void setColorAndResetPath(StringBuilder prefix, String hex, Paint paint, Path path) {
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
        path.reset();
    }

    /**
     * Float division: numerator 9, divisor 2, offset 1 puts the point at y 5.5.
     */
    public static void lineToOffset(float numerator, float divisor, float offset, Path path, float x) {
        path.lineTo(x, numerator / divisor + offset);
    }
}
