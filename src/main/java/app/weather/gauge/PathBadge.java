/*
 * Draws a fixed badge shape, built once in the constructor, in three passes tinted from colorHex.
 * It redraws on a colour change only while attached to a window.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import widget.LabelWidget;
import arc.ArcMath;
import app.widget.PathCurves;

public final class PathBadge extends RelativeLayout implements LabelWidget {
  public final Paint paint;
  /**
   * Only the constructor shapes this path, so a later size change does not reshape the badge.
   */
  public final Path path;
  public boolean attached = false;
  public final int unit;
  public String colorHex;

  public PathBadge(int width, int height, Context context, String colorHex) {
    super(context);
    this.colorHex = colorHex;
    // Integer division: width 120 gives unit 3 and a stroke width of 1.0 in onDraw, and any width
    // under 40 gives unit 0.
    unit = width / 40;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    path.reset();
    path.moveTo(0, height / 4f);
    path.lineTo(0, PathCurves.traceSegment(path, width, 0, width, height, height,
        height / 4f));
    // The closing curve returns to the start point (0, height/4), bowing toward x = width/6 at mid
    // height.
    path.quadTo(width / 6f, height / 2f, 0, height / 4f);
  }

  @Override
  public void setColorHex(String hex) {
    colorHex = hex;
    if (attached) {
      invalidate();
    }
  }

  @Override
  public void setTypeface(Typeface typeface) {
  }

  @Override
  public void refresh() {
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
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    ArcMath.applyColor(new StringBuilder("#"), colorHex, paint);
    paint.setStrokeWidth(unit / 3f);
    paint.setStyle(Paint.Style.STROKE);

    // Three passes over one path: a tinted outline, a black fill, then a "#66"-prefixed fill of
    // colorHex over the black.
    canvas.drawPath(path, paint);

    paint.setColor(Color.parseColor("#000000"));
    paint.setStyle(Paint.Style.FILL);
    canvas.drawPath(path, paint);

    ArcMath.applyColor(new StringBuilder("#66"), colorHex, paint);
    canvas.drawPath(path, paint);
  }
}
