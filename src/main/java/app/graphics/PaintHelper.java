/*
 * Static paint helpers: setColor joins a prefix and hex digits into one string for
 * Color.parseColor, and requireTarget rejects a null target.
 */
package app.graphics;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Objects;

public final class PaintHelper {

    private PaintHelper() {
    }

    public static void setColor(String prefix, String hex, Paint paint) {
        paint.setColor(Color.parseColor(prefix + hex));
    }

    public static void requireTarget(Object target) {
        Objects.requireNonNull(target);
    }
}
