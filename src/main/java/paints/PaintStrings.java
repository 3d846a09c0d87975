package paints;

import android.graphics.Paint;

/** Sets a paint's style and starts the colour string the caller completes. */
public final class PaintStrings {

    private PaintStrings() {
    }

    public static StringBuilder applyStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
