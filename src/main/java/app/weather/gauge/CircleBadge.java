/*
 * Draws a round badge, a fill of colorHex and an outline in one of two styles chosen by mode, and
 * redraws on a colour change only while attached to a window.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import widget.LabelWidget;
import arc.ArcMath;

/**
 * Circle badge whose colorHex is passed to ArcMath.applyColor as a color string.
 */
public final class CircleBadge extends RelativeLayout implements LabelWidget {
  public final Paint paint;
  public final float centerY;
  /**
   * Set in onAttachedToWindow and cleared in onDetachedFromWindow. setColorHex invalidates only
   * while this flag is true.
   */
  public boolean attached = false;
  public final float unit;
  public final float centerX;
  public float radius;
  public String colorHex;
  public final int mode;

  public CircleBadge(int width, int height, int mode, Context context, String colorHex) {
    super(context);
    this.mode = mode;
    // Mode 1 sizes unit as width/40 and every other mode as width/60. All the other setup is the
    // same.
    switch (mode) {
      case 1:
        this.colorHex=colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // width, height and the divisors are ints, so each quotient is truncated before it widens
        // to float. A width of 200 gives unit 5 here but 3 below, and centerX 100.
        this.unit = width / 40;
        this.centerX = width / 2;
        this.centerY = height / 2;
        return;
      default:
        break;
    }
    attached = false;
    this.colorHex=colorHex;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    unit = width / 60;
    centerX = width / 2;
    centerY = height / 2;
  }

  @Override
  public void setColorHex(String hex) {
    // Both branches behave the same. Without a window, the new colour appears only on the next
    // draw.
    switch (mode) {
      case 0:
        colorHex = hex;
        if (attached) {
          invalidate();
        }
        return;
      default:
        colorHex = hex;
        if (attached) {
          invalidate();
        }
        return;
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
    switch (mode) {
      case 0:
        super.onAttachedToWindow();
        attached = true;
        return;
      default:
        super.onAttachedToWindow();
        attached = true;
        return;
    }
  }

  @Override
  public void onDetachedFromWindow() {
    switch (mode) {
      case 0:
        // Clear the flag before the parent detaches, so setColorHex stops invalidating.
        attached = false;
        super.onDetachedFromWindow();
        return;
      default:
        attached = false;
        super.onDetachedFromWindow();
        return;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    switch (mode) {
      case 0:
        super.onDraw(canvas);
        // Recomputed on each draw. In mode 0 with width 200, unit is 3, so the radius is 100 − 6 =
        // 94 and the stroke width is 1.0.
        radius = (centerX - unit * 2);
        paint.setStyle(Paint.Style.FILL);
        ArcMath.applyColor(new StringBuilder("#99"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        // Mode 0 outlines in fixed white; other modes outline in the colorHex color.
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(centerX, centerY, radius, paint);
        return;
      default:
        super.onDraw(canvas);
        // In mode 1 with width 200, unit is 5, so the radius is 90 and the stroke width is 5/3 ≈
        // 1.67.
        radius = (centerX - unit * 2);
        paint.setStyle(Paint.Style.FILL);
        ArcMath.applyColor(new StringBuilder("#26"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 3);
        ArcMath.applyColor(new StringBuilder("#"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);
        return;
    }
  }
}
