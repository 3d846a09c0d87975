/*
 * Renders a clock face whose sizes all come from the constructor's width and height. Each onDraw
 * asks getHandAngles for second, minute and hour angles in degrees, read from the current time
 * through secondFormat, minuteFormat and hourFormat. It then draws the ring, the seconds arc, the
 * tick marks, the three hands with two tails and the hub, in that order, so later shapes sit on
 * top of earlier ones. setColorHex and setTypeface store their value and invalidate only while
 * attached, a flag that the attach and detach callbacks keep.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import arc.ArcMath;
import core.ScheduledTask;
import app.icons.ColorUtils;
import widget.LabelWidget;
import paints.PaintStrings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Clock face whose geometry is fixed in the constructor from width and height. The arc sweep and
 * the three hands are recomputed from the current time on every draw, with colors passed through
 * ArcMath.applyColor together with colorHex.
 */
public final class AnalogClockView extends RelativeLayout implements LabelWidget {
   /**
    * Read on every draw and handed to ArcMath.applyColor together with a "#" or "#99" prefix
    * builder, so a change shows from the next onDraw.
    */
   public String colorHex;
   public Typeface typeface;
   public final Paint strokePaint;
   /**
    * Base length: the hub, margins, stroke and hand lengths are all multiples or fractions of it.
    */
   public final int unit;
   public final int hubRadius;
   public final int strokeWidth;
   /**
    * Equal to hubRadius (3 * unit). onDraw also uses it as the stroke width of the seconds arc and
    * as the radius inset of the inner circle.
    */
   public final float tickOuterMargin;
   public final float topTickY;
   /**
    * 6 * unit. It also sets textPaint's text size.
    */
   public final float tickInnerMargin;
   public final float bottomTickY;
   public final float rightTickOuterX;
   public final float rightTickInnerX;
   public final float leftTickX;
   public final float rightTickX;
   public final float bottomTickInnerY;
   public final float bottomTickOuterY;
   /**
    * The center point. originX alone sets the ring and arc radii, so the face is sized by width
    * even when height is smaller.
    */
   public final int originX;
   public final int originY;
   public final int handLength;
   public final Paint textPaint;
   /**
    * seconds and minutes hold the last values getHandAngles parsed. The hour stays local to that
    * method.
    */
   public int seconds;
   public int minutes;
   public SimpleDateFormat secondFormat;
   public SimpleDateFormat minuteFormat;
   public SimpleDateFormat hourFormat;
   public Date now;
   public float touchX;
   public boolean detached = false;
   /**
    * arcRadius, centerX, centerY, handEndX and angleRad are rewritten for each hand in onDraw, so
    * after a draw they hold the second hand's values.
    */
   public int arcRadius;
   public float centerX;
   public float centerY;
   public float handEndX;
   public double angleRad;
   public final RectF arcBounds;
   public float[] handAngles;
   /**
    * The one array getHandAngles returns. Each call overwrites it, so handAngles always aliases
    * it.
    */
   public final float[] angleBuffer = new float[3];

   public boolean attached = false;
   public Handler handler;
   public ScheduledTask refreshTask;

   @Override
   public final void setColorHex(String hex) {
      this.colorHex = hex;
      if (this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void refresh() {
   }

   @Override
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      if (this.attached) {
         this.invalidate();
      }

   }

   /**
    * unit is width / 40 in integer math. Width 400 gives unit 10, hubRadius 30, inner margin 60 and
    * strokeWidth 5. Any width under 40 gives unit 0 and collapses every mark onto the center. width
    * sets the horizontal center and height sets the vertical one.
    */
   public AnalogClockView(int width, int height, Context context, Typeface typeface, String colorHex) {
      super(context);
      this.typeface = typeface;
      this.colorHex = colorHex;
      Calendar.getInstance();
      this.unit = width / 40;
      this.hubRadius = this.unit * 3;
      int innerMargin = this.unit * 6;
      this.strokeWidth = this.unit / 2;
      this.tickOuterMargin = (float)this.hubRadius;
      this.tickInnerMargin = (float)innerMargin;
      this.originX = width / 2;
      this.originY = height / 2;
      // The hands follow the smaller half so they stay inside the face. Width 400 and height 300
      // give originY 150 and handLength 145.
      if (height < width) {
         this.handLength = this.originY - this.strokeWidth;
      } else {
         this.handLength = this.originX - this.strokeWidth;
      }

      this.topTickY = (float)(this.originY - this.unit);
      this.bottomTickY = (float)(this.originY + this.unit);
      this.rightTickOuterX = (float)width - this.tickOuterMargin;
      this.rightTickInnerX = (float)width - this.tickInnerMargin;
      this.leftTickX = (float)(this.originX - this.unit);
      this.rightTickX = (float)(this.originX + this.unit);
      this.bottomTickInnerY = (float)height - this.tickInnerMargin;
      this.bottomTickOuterY = (float)height - this.tickOuterMargin;
      this.arcBounds = new RectF();
      this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.textPaint.setTextSize(this.tickInnerMargin);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setColor(Color.WHITE);
      this.setOnTouchListener(new WidgetTouchHandler(this, context, width, height, context, 0));
   }

   /**
    * Zeroes and refills angleBuffer on each call, so callers get the same array back.
    */
   public float[] getHandAngles() {
      Date date = Calendar.getInstance().getTime();
      this.now = date;
      float[] result = this.angleBuffer;
      result[0] = 0.0F;
      result[1] = 0.0F;
      result[2] = 0.0F;

      // If any of the three formats is null, all angles stay 0: the hands point straight up and
      // the seconds arc has no sweep.
      if (this.secondFormat != null && this.minuteFormat != null && this.hourFormat != null) {
         // Integer.parseInt throws NumberFormatException if a format yields anything but an
         // integer.
         this.seconds = Integer.parseInt(this.secondFormat.format(date));
         this.minutes = Integer.parseInt(this.minuteFormat.format(this.now));
         int hours = Integer.parseInt(this.hourFormat.format(this.now));
         int s = this.seconds;
         int m = this.minutes;
         // Seconds and minutes turn 6 degrees per step and the hour 30, and the slower hands creep
         // with the faster ones: at 3:15:30 the angles are 180, 93 and 97.5.
         result[0] = (float)(s * 6);
         result[1] = (float)(m * 6) + (float)s * 0.1F;
         result[2] = (float)(hours * 30) + (float)m * 0.5F;
      }

      return result;
   }


   /**
    * attached is set before the first refresh runs, so setColorHex and setTypeface invalidate from
    * then on. A new Handler is created on every attach.
    */
   @Override
   public final void onAttachedToWindow() {
      detached = false;
      super.onAttachedToWindow();
      handler = new Handler();
      attached = true;
      // The task gets this view and code 17 and runs at once, inside the attach call.
      refreshTask = new ScheduledTask(this, 17);
      refreshTask.run();
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Once detached, setColorHex and setTypeface only store their value.
      detached = true;
      attached = false;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Read once per draw, so the arc and all three hands show the same instant.
      handAngles = getHandAngles();
      textPaint.setTypeface(typeface);
      Paint paint = strokePaint;
      int strokeWidth = this.strokeWidth;
      paint.setStrokeWidth((float)strokeWidth);
      Paint.Style paintStyle = Paint.Style.STROKE;
      ArcMath.applyColor(PaintStrings.applyStyle(paint, paintStyle, "#"), colorHex, paint);
      // Width 400 gives radius 195. The 5-pixel stroke is centered on it, so the outer edge sits
      // at 197.5, inside the view.
      canvas.drawCircle((float)originX, (float)originY, (float)(originX - strokeWidth), paint);
      paint.setStrokeWidth((float)3);
      ArcMath.applyColor(new StringBuilder("#99"), colorHex, paint);
      int unit = this.unit;
      // originX - 2 * unit, 180 for width 400. With the 30-pixel stroke set below, the band spans
      // radii 165 to 195.
      arcRadius = originX - unit * 2;
      float tickOuter = tickOuterMargin;
      paint.setStrokeWidth(tickOuter);
      RectF arcBounds = this.arcBounds;
      int arcRadius = this.arcRadius;
      int originX = this.originX;
      int originY = this.originY;
      arcBounds.set((float)(originX - arcRadius), (float)(originY - arcRadius), (float)(originX + arcRadius), (float)(originY + arcRadius));
      // Canvas angles run clockwise from 3 o'clock, so -90.5 starts at the top. The sweep equals
      // the seconds angle: 30 seconds draws half a circle.
      canvas.drawArc(arcBounds, -90.5F, handAngles[0], false, paint);
      paint.setStrokeWidth((float)strokeWidth);
      paint.setStyle(paintStyle);
      ArcMath.applyColor(new StringBuilder("#"), colorHex, paint);
      // Eight short marks in pairs, unit apart on either side of each axis. For a 400 by 400 view
      // the 9 o'clock pair runs x 30 to 60 at y 190 and 210, and the other pairs mirror it at the
      // right, top and bottom edges.
      canvas.drawLine(tickOuter, (float)topTickY, (float)tickInnerMargin, (float)topTickY, paint);
      canvas.drawLine(tickOuter, (float)bottomTickY, (float)tickInnerMargin, (float)bottomTickY, paint);
      canvas.drawLine((float)rightTickOuterX, (float)topTickY, (float)rightTickInnerX, (float)topTickY, paint);
      canvas.drawLine((float)rightTickOuterX, (float)bottomTickY, (float)rightTickInnerX, (float)bottomTickY, paint);
      canvas.drawLine((float)leftTickX, tickOuter, (float)leftTickX, (float)tickInnerMargin, paint);
      canvas.drawLine((float)rightTickX, tickOuter, (float)rightTickX, (float)tickInnerMargin, paint);
      canvas.drawLine((float)leftTickX, (float)bottomTickOuterY, (float)leftTickX, (float)bottomTickInnerY, paint);
      canvas.drawLine((float)rightTickX, (float)bottomTickOuterY, (float)rightTickX, (float)bottomTickInnerY, paint);
      // Radius originX - tickOuterMargin, 170 for width 400.
      canvas.drawCircle((float)originX, (float)originY, (float)originX - tickOuter, paint);
      paint.setStyle(paintStyle);
      float unitFloat = unit;
      paint.setStrokeWidth(unitFloat);
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(6.0F);
      double radX = angleRad = (double)(180.0F - handAngles[2]) * Math.PI / 180.0;
      centerX = (float)originX;
      centerY = (float)originY;
      // Hour, minute and second hands are handLength less 8, 6 and 4 units: 65, 85 and 105 for
      // handLength 145 and unit 10, so faster hands reach farther.
      double hourHandLength = (int)(handLength - unit * 8);
      handEndX = (float) ArcMath.xOnCircle(radX, hourHandLength, originX);

      float hourHandEndY = (float)ColorUtils.yOnCircle(angleRad, hourHandLength, originY);
      canvas.drawLine(centerX, centerY, handEndX, hourHandEndY, paint);
      // This draws a short tail of handLength / 5 in integer math, 29 for 145. Angle 0 becomes pi
      // here, so the tail ends at originY + 29, straight below the center.
      double angle = angleRad = (double)(180.0F - handAngles[2]) * Math.PI / 180.0;
      centerX = (float)originX;
      centerY = (float)originY;
      // handLength / 5 is integer division, done before the widening to double.
      double hourTailLength = handLength / 5;
      // Subtracting sin and cos of 180 minus the angle puts the tail opposite the hand. At 90
      // degrees (3 o'clock), sin is 1 and cos is 0, so the tail ends at originX - 29, left of
      // center.
      handEndX = (float)((double)originX - Math.sin(angle) * hourTailLength);
      float hourTailEndY = (float)((double)originY - Math.cos(angleRad) * hourTailLength);
      canvas.drawLine(centerX, centerY, handEndX, hourTailEndY, paint);
      paint.setStrokeWidth(6.0F);
      double angle2 = angleRad = (double)(180.0F - handAngles[1]) * Math.PI / 180.0;
      centerX = (float)originX;
      centerY = (float)originY;
      double minuteHandLength = (int)(handLength - unit * 6);
      handEndX = (float)ArcMath.xOnCircle(angle2, minuteHandLength, originX);
      float minuteHandEndY = (float)ColorUtils.yOnCircle(angleRad, minuteHandLength, originY);
      canvas.drawLine(centerX, centerY, handEndX, minuteHandEndY, paint);
      double sinAngle = angleRad = (double)(180.0F - handAngles[1]) * Math.PI / 180.0;
      centerX = (float)originX;
      centerY = (float)originY;
      // Integer division again: 145 / 7 gives 20.
      double minuteTailLength = handLength / 7;
      handEndX = (float)((double)originX - Math.sin(sinAngle) * minuteTailLength);
      float minuteTailEndY = (float)((double)originY - Math.cos(angleRad) * minuteTailLength);
      canvas.drawLine(centerX, centerY, handEndX, minuteTailEndY, paint);
      paint.setColor(Color.WHITE);
      // The second hand uses a stroke of unit, 10 at width 400, against 6 for the other hands.
      paint.setStrokeWidth(unitFloat);
      double angle3 = angleRad = (double)(180.0F - handAngles[0]) * Math.PI / 180.0;
      centerX = (float)originX;
      centerY = (float)originY;
      double secondHandLength = (int)(handLength - unit * 4);
      handEndX = (float)ArcMath.xOnCircle(angle3, secondHandLength, originX);
      float secondHandEndY = (float)ColorUtils.yOnCircle(angleRad, secondHandLength, originY);
      canvas.drawLine(centerX, centerY, handEndX, secondHandEndY, paint);
      paint.setColor(Color.BLACK);
      paint.setStyle(Paint.Style.FILL);
      // The black disc covers where the hands meet. The colored dot of radius unit and the
      // outlined ring at hubRadius are drawn after it so they stay visible on top.
      canvas.drawCircle((float)originX, (float)originY, (float)hubRadius, paint);
      ArcMath.applyColor(new StringBuilder("#"), colorHex, paint);
      canvas.drawCircle((float)originX, (float)originY, unitFloat, paint);
      paint.setStyle(paintStyle);
      paint.setStrokeWidth((float)strokeWidth);
      canvas.drawCircle((float)originX, (float)originY, (float)hubRadius, paint);
   }
}
