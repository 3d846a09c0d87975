package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class PathRenderer {

    private PathRenderer() {
    }

    /** Sets colorPaint to color (a full "#..." string), then draws path with drawPaint. */
    public static void renderPath(String color, Paint colorPaint, Canvas canvas, Path path, Paint drawPaint) {
        colorPaint.setColor(Color.parseColor(color));
        canvas.drawPath(path, drawPaint);
    }
}
