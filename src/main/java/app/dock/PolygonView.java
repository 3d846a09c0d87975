/*
 * Base view that gives subclasses one routine for drawing a regular hexagon inside a bounds
 * rectangle, in the launcher's current color. The routine first fills the path with one color
 * string and then strokes it with another. It stores the radius, stroke width and center x in
 * fields, so after each call those fields hold the values from the most recent draw.
 */
package app.dock;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import app.icons.ColorUtils;
import com.lwsipl.striplauncher3.Launcher;
import arc.ArcMath;

abstract public class PolygonView extends View
{
    public final float radiusRatio = 0.49f;
    public float radius;
    public final float sides = 6;
    public float strokeWidth;
    public final Path path =  new Path();
    public float centerX;
    public float sizeRatio = 0.35f;
    public PolygonView(Launcher context)
    {
        super(context);
    }

    public final void drawHexagon(Canvas canvas, Paint paint, RectF boundsF)
    {
        // For bounds 200 wide, the radius is 98 and the stroke width is 5.
        radius = boundsF.width() * radiusRatio;
        strokeWidth = boundsF.width()/40;
        centerX = boundsF.centerX();
        float centerY = boundsF.centerY();

        // With 6 sides, each step is 2π/6, about 1.047 rad (60°). The loop adds vertices 1 to 5,
        // and close() joins vertex 5 back to vertex 0.
        final double angle = 2 * Math.PI / sides;
        path.reset();
        path.moveTo((float) ArcMath.xOnCircle(0, radius, centerX), (float) ColorUtils.yOnCircle(0, radius, centerY));
        for (int i = 1; i < sides; i++)
        {
            path.lineTo((float) ArcMath.xOnCircle(angle * i, radius, centerX),
                    (float) ColorUtils.yOnCircle(angle * i, radius, centerY));
        }
        path.close();

        paint.setColor(Color.parseColor("#00"+ Launcher.instance.getColorHex()));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // The same path is drawn a second time as an outline, with a stroke width of one fortieth
        // of the bounds width.
        paint.setColor(Color.parseColor("#"+ Launcher.instance.getColorHex()));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
