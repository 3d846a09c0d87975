/*
 * Static helpers that apply a colour or a path step, or return a coordinate on a circle; they keep
 * no state.
 */
package arc;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** Colour and point-on-circle steps shared by the drawn views (angle 0 points down, pi/2 right). */
public final class ArcMath {

    private ArcMath() {
    }

    /**
     * Appends hex to the caller's builder, which keeps the joined text afterwards.
     */
    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    /**
     * Angle in radians: angle pi/2, radius 40 and center 100 give 140.
     */
    public static double xOnCircle(double angle, double radius, double center) {
        return center + radius * Math.sin(angle);
    }

    public static void lineToPlus(float scale, float frac, float base, Path path, float x) {
        path.lineTo(x, base + scale * frac);
    }

    public static void lineToMinus(float scale, float frac, float base, Path path, float x) {
        path.lineTo(x, base - scale * frac);
    }

    /**
     * Adds the segment to (x, baseY - offsetY), then returns base - offset for the caller's next
     * point.
     */
    public static float traceStep(float baseY, float offsetY, Path path, float x, float base, float offset) {
        path.lineTo(x, baseY - offsetY);
        return base - offset;
    }
}
