/*
 * Draws a date panel: a circle outline from circlePath tinted with colorHex, a black disc, and
 * white centred text for the year, month name, day name and day number, each laid along a straight
 * line rebuilt in textPath. updateDateStrings fills the four strings from the current time, and
 * onDraw only draws whatever they last held. The constructor does not set paint, textPaint,
 * circlePath, textPath or the geometry fields, so they must be assigned before the first draw.
 * Attaching also posts a ScheduledTask for this view after 350 ms.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.R;

import arc.ArcMath;
import date.DateWidget;
import paints.PaintStrings;
import core.PreferenceStore;
import core.ScheduledTask;
import core.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateView extends RelativeLayout implements DateWidget {
    public int leftX;
    public int rightX;
    public int centerY;
    public int topY;
    public int width, height, strokeUnit, dayNameY, dayNumberY;
    public String dayName, monthName, dayNumber, yearText, colorHex;
    public Paint paint;
    public Typeface typeface;
    public TextPaint textPaint;
    public float touchY, touchX;
    public boolean attached;
    public Path circlePath, textPath;

    /**
     * Day and month names are always formatted in English first. They are used as they are only
     * when the stored language code is "en"; otherwise the English name goes through ViewUtils.
     * The day number is zero-padded, so the 5th gives "05".
     */
    public void updateDateStrings() {
        java.util.Date date = Calendar.getInstance().getTime();
        dayName = PreferenceStore.instance.getString(R.string.pref_key__language_code, "").equals("en") ? new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()) : ViewUtils.formatDayName(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime()));

        date = Calendar.getInstance().getTime();
        monthName = PreferenceStore.instance.getString(R.string.pref_key__language_code, "").equals("en") ? new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getTime()) : ViewUtils.formatMonthName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.getTime()));


        date = Calendar.getInstance().getTime();
        dayNumber = new SimpleDateFormat("dd", Locale.getDefault()).format(date.getTime());

        date = Calendar.getInstance().getTime();
        yearText = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date.getTime());
    }

    public DateView(Context context) {
        super(context);
    }




    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // A Handler built with no arguments is bound to the calling thread's Looper, so the task
        // runs on the thread that attached the view.
        new Handler().postDelayed(new ScheduledTask(this, 20), 350);

    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division, e.g. strokeUnit 10 gives 2, not 2.5.
        paint.setStrokeWidth(strokeUnit / 4);

        // The helpers set the outline's style and colour from colorHex. The black fill set
        // afterwards replaces them, so they have to be set again on every draw.
        ArcMath.applyColor(PaintStrings.applyStyle(paint, Paint.Style.STROKE, "#"), colorHex, paint);

        canvas.drawPath(circlePath, paint);
        paint.setStrokeWidth(strokeUnit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // Integer arithmetic. With width 400, height 350 and strokeUnit 10, the disc is centred at
        // x 50, y centerY - 50, with radius 45.
        canvas.drawCircle(width / 8, centerY - (height / 7), strokeUnit * 9 / 2, paint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(strokeUnit * 3);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPath.reset();
        textPath.moveTo(leftX, topY);
        textPath.lineTo(rightX, topY);
        // A positive vertical offset moves the text below the line, here by one strokeUnit.
        canvas.drawTextOnPath(yearText, textPath, 0, strokeUnit, textPaint);
        textPath.reset();
        // Shifting the month line left by one strokeUnit moves its centre, and so the month text,
        // left by the same amount.
        textPath.moveTo(leftX - strokeUnit, centerY);
        textPath.lineTo(rightX - strokeUnit, centerY);
        canvas.drawTextOnPath(monthName, textPath, 0, strokeUnit * 3, textPaint);
        textPath.reset();
        textPath.moveTo(leftX, dayNameY);
        textPath.lineTo(rightX + leftX, dayNameY);
        canvas.drawTextOnPath(dayName, textPath, 0, strokeUnit * 2, textPaint);
        textPath.reset();
        textPaint.setTextSize(strokeUnit * 4);
        textPath.moveTo(0, dayNumberY);
        // The line runs from 0 to width / 4, so centred text lands at x = width / 8, the same x as
        // the black disc.
        textPath.lineTo(width / 4, dayNumberY);
        canvas.drawTextOnPath(dayNumber,
                textPath,
                0,
                (float) strokeUnit / 4,
                textPaint);

    }

}
