/*
 * Static helpers with no fields of their own; each call builds a colour, a layout size or a
 * coordinate from its arguments alone.
 */
package app.icons;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

/** Colour strings, layout sizes and the y of a point on a circle (angle 0 points down). */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static void setSize(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    /**
     * Appends hex to the caller's builder, so the builder keeps the joined text afterwards and a
     * second call on it appends again.
     */
    public static int parseColor(StringBuilder prefix, String hex) {
        return Color.parseColor(prefix.append(hex).toString());
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * The multiply runs before the integer division, which truncates: value 5, multiplier 3,
     * divisor 2, base 10 gives 10 - 15 / 2 = 10 - 7 = 3.
     */
    public static int scaledOffset(int value, int multiplier, int divisor, int base) {
        return base - value * multiplier / divisor;
    }

    /**
     * Angle is in radians: angle 0, radius 50 and center 100 give 150.
     */
    public static double yOnCircle(double angle, double radius, double center) {
        return center + radius * Math.cos(angle);
    }

    public static float xAt(RectF rect, float frac, float base) {
        return base + rect.width() * frac;
    }

    public static float addScaled(float value, float multiplier, float divisor, float base) {
        return base + value * multiplier / divisor;
    }
}
