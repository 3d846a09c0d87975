/*
 * Draws a round weather gauge as a custom view: a colored temperature bar around the top, a 0 to
 * 100 scale with ticks, a temperature scale with labels, min and max readouts, and captions. The
 * constructor fixes all geometry from the width and height it is given. refresh reads the current,
 * min and max temperatures and the unit from PreferenceStore through loadTemperatures, which also
 * derives sweepAngle. onDraw paints everything from those fields on each pass, reusing one
 * strokePaint, one textPaint, one arcRect and one textPath, so each drawing step first sets the
 * circle and stroke it needs. The GaugeStyleable setters store their values and request a redraw
 * only while attached is true.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.gauge.GaugeStyleable;
import app.icons.ColorUtils;
import arc.ArcMath;
import paints.PaintStrings;
import core.PreferenceStore;
import core.ViewUtils;
import com.lwsipl.striplauncher3.R;

/**
 * Implements GaugeStyleable through setColor, setTypeface, reloadLabels and refresh. Calls made
 * before the view is on screen only update fields that the next onDraw reads. Every radius is a
 * final field computed from the constructor's width and height, so a different size needs a new
 * instance.
 */
public final class WeatherGauge extends RelativeLayout implements GaugeStyleable {

    /**
     * Kept for resources: the min and max labels are read through it in the constructor and in
     * reloadLabels, and the two captions are read through it on every onDraw.
     */
    public final Context context;

    /**
     * Source of the current, minimum and maximum temperatures and of the unit. It is read only in
     * loadTemperatures.
     */
    public final PreferenceStore settings;

    /**
     * These come from the width and height passed to the constructor, not from the laid-out size.
     * They are final ints, so every division truncates.
     */
    public final int centerX;
    public final int centerY;
    public final int radius;
    public final int innerRadius;
    /**
     * tickLength is width / 35 and is the base unit for stroke widths, text offsets and tick
     * lengths. halfTick is half of it, truncated, so any width below 70 makes halfTick 0. Every
     * stroke width derived from it then becomes 0, which Paint draws as a hairline.
     */
    public final int tickLength;
    public final int halfTick;
    /**
     * Keeps the width as a float for the text size, gaugeSize / 25.
     */
    public final float gaugeSize;

    /**
     * Both paints are reconfigured at the start of each onDraw. strokePaint is changed many times
     * within it, so each drawing step depends on the settings made just before it.
     */
    public final Paint textPaint;
    public final Paint strokePaint;

    public final Path tickPath;
    /**
     * Reused for every label. Each label draw resets it and adds one arc before drawing text along
     * it.
     */
    public final Path textPath;

    /**
     * One shared bounds rectangle. It is set to a new circle before each arc or label group, and
     * any arc drawn without a fresh set uses whichever circle was set last.
     */
    public final RectF arcRect;
    /**
     * One and a half tick lengths. It is the along-path shift of the min and max texts and the
     * padding of the outermost ring beyond radius.
     */
    public final int textOffset;

    /**
     * Temperatures as last read by loadTemperatures. For any unit other than C they hold the
     * ViewUtils.toFahrenheit results, not the stored values.
     */
    public int tempMin;
    public int tempMax;
    public int tempCurrent;

    /**
     * Selects the bar branch and the label set in onDraw. "C" and "F" are compared ignoring case.
     * Any other value, including the initial empty string, draws no bar and gets the Fahrenheit
     * labels.
     */
    public String unit = "";

    /**
     * Bar length in degrees, set by loadTemperatures to the magnitude of tempCurrent capped at 60
     * for C or 120 for F. onDraw halves it for F, so on either scale the bar spans at most 60
     * degrees on one side of the top.
     */
    public float sweepAngle;

    /**
     * Min and max values followed by a degree sign and the unit; for example, 5 with unit "C"
     * gives "5°C". They stay empty until loadTemperatures runs.
     */
    public String minTempText = "";
    public String maxTempText = "";

    /**
     * Localized prefixes shown before the min and max values. They are loaded in the constructor
     * and again by reloadLabels.
     */
    public String minLabel = "";
    public String maxLabel = "";

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow. The setters and refresh call
     * invalidate only while it is true.
     */
    public boolean attached = false;
    /**
     * Scratch values for the tick drawing in onDraw, overwritten for every tick; the matching y is
     * a local variable there.
     */
    public double angle;
    public float fromX;
    public float fromY;
    public float x;

    /**
     * Color body put after "#" or an alpha prefix when colors are built. With "#" in front it must
     * be a string Color.parseColor accepts, otherwise the last paint setup in onDraw throws
     * IllegalArgumentException.
     */
    public String colorHex;

    /**
     * Applied to textPaint on every onDraw, so changing this field takes effect at the next draw.
     */
    public Typeface typeface;

    /**
     * Takes the drawing size explicitly and computes every radius from it. Temperatures are not
     * loaded here; refresh has to run before the bar and the min and max values appear.
     */
    public WeatherGauge(final Context context, final String colorHex,
                        final int width, final int height,
                        final Typeface typeface, final PreferenceStore settings) {

        super(context);

        this.context = context;

        this.colorHex = colorHex;
        this.typeface = typeface;
        this.settings = settings;

        // Created once and reset or re-set inside onDraw, so drawing reuses these objects instead
        // of building new ones each pass.
        tickPath = new Path();
        arcRect = new RectF();
        textPath = new Path();

        // Both paints start anti-aliased. strokePaint loses this at its reset in onDraw and gets
        // it back on the next line.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        gaugeSize = width;

        // Example: width 700 gives tickLength 20 and halfTick 10.
        tickLength = width / 35;
        halfTick = tickLength / 2;

        // Integer halves of the given size; 700 by 700 puts the center at (350, 350).
        centerX = width / 2;
        centerY = height / 2;

        // The radius uses the smaller half-dimension minus half a tick. For 700 by 700 it is 350 -
        // 10 = 340. For 700 by 500 the height branch gives 250 - 10 = 240.
        if (height < width) {
            radius = centerY - tickLength / 2;
        } else {
            radius = centerX - tickLength / 2;
        }

        // Circle of the temperature bar: radius minus a truncated sixth, 340 - 56 = 284.
        innerRadius = radius - radius / 6;
        // 20 * 3 / 2 = 30 for tickLength 20.
        textOffset = tickLength * 3 / 2;

        // Read once here; reloadLabels reads them again when the resources may have changed.
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
    }

    /**
     * Draws nine strings, each along its own 20-degree arc of rectF starting at its paired angle,
     * resetting the one shared path before each arc. Because onDraw centers text on the path, each
     * string sits 10 degrees past its start angle. offset is the vertical offset given to
     * drawTextOnPath, and the horizontal offset is always 0. The path, offset and paint arguments
     * come after the first angle and text pair.
     */
    public static void drawArcLabels(final Canvas canvas, final RectF rectF,
            final int startAngle1, final String text1,
            final Path path, final int offset, final Paint paint,
            final int startAngle2, final String text2,
            final int startAngle3, final String text3,
            final int startAngle4, final String text4,
            final int startAngle5, final String text5,
            final int startAngle6, final String text6,
            final int startAngle7, final String text7,
            final int startAngle8, final String text8,
            final int startAngle9, final String text9) {

        path.reset();
        path.addArc(rectF, startAngle1, 20f);
        canvas.drawTextOnPath(text1, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle2, 20f);
        canvas.drawTextOnPath(text2, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle3, 20f);
        canvas.drawTextOnPath(text3, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle4, 20f);
        canvas.drawTextOnPath(text4, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle5, 20f);
        canvas.drawTextOnPath(text5, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle6, 20f);
        canvas.drawTextOnPath(text6, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle7, 20f);
        canvas.drawTextOnPath(text7, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle8, 20f);
        canvas.drawTextOnPath(text8, path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, startAngle9, 20f);
        canvas.drawTextOnPath(text9, path, 0f, offset, paint);
    }

    /**
     * Fixed Fahrenheit labels at the same nine start angles as the Celsius call in onDraw, 320
     * down to 200 in 15-degree steps, but 30 units per step. That is why onDraw halves sweepAngle
     * for F. One arc degree equals one Celsius degree but two Fahrenheit degrees; for example,
     * "120" is centered at 330, 60 arc degrees from the top.
     */
    public static void drawFahrenheitLabels(final Canvas canvas, final RectF rectF,
           final Path path, final int offset, final Paint paint) {

        path.reset();
        path.addArc(rectF, 320, 20f);
        canvas.drawTextOnPath("120", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 305, 20f);
        canvas.drawTextOnPath("90", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 290, 20f);
        canvas.drawTextOnPath("60", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 275, 20f);
        canvas.drawTextOnPath("30", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 260, 20f);
        canvas.drawTextOnPath("0", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 245, 20f);
        canvas.drawTextOnPath("-30", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 230, 20f);
        canvas.drawTextOnPath("-60", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 215, 20f);
        canvas.drawTextOnPath("-90", path, 0f, offset, paint);

        path.reset();
        path.addArc(rectF, 200, 20f);
        canvas.drawTextOnPath("-120", path, 0f, offset, paint);
    }

    /**
     * Only stores the color. onDraw builds every paint color from colorHex on each pass, so a
     * redraw is enough to apply it.
     */
    @Override
    public void setColor(final String colorHex) {
        this.colorHex = colorHex;
        if (attached) {
            invalidate();
        }
    }

    /**
     * The new typeface reaches textPaint at the next onDraw.
     */
    @Override
    public void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    /**
     * Rereads both label strings so a redraw shows them with their current resource values.
     */
    @Override
    public void reloadLabels() {
        minLabel = context.getResources().getString(R.string.min);
        maxLabel = context.getResources().getString(R.string.max);
        if (attached) {
            invalidate();
        }
    }

    /**
     * This is the only caller of loadTemperatures. Until it runs, unit is "", so onDraw
     * draws no bar, uses the Fahrenheit labels and shows empty min/max values.
     */
    @Override
    public void refresh() {
        // Loading before invalidate lets the redraw see the new sweepAngle and texts. While the
        // view is detached the values still load but no redraw is requested.
        loadTemperatures();
        if (attached) {
            invalidate();
        }

    }

    /**
     * Reads the current, min and max values with defaults 7, 5 and 10, plus the unit, then builds
     * the min and max texts and derives sweepAngle. For any unit other than C, an empty or unknown
     * one included, all three values are first passed through ViewUtils.toFahrenheit.
     */
    public void loadTemperatures() {
        tempCurrent = settings.getInt(R.string.pref_key__temp_current, 7);
        unit = settings.getTempUnit();

        tempMin = settings.getInt(R.string.pref_key__temp_min, 5);
        tempMax = settings.getInt(R.string.pref_key__temp_max, 10);

        if ("C".equalsIgnoreCase(unit)) {
            minTempText = tempMin + "°" + unit;
            maxTempText = tempMax + "°" + unit;
        } else {
            // All three values are converted before the texts and sweepAngle are built, so the F
            // branch below works on the converted current value.
            tempCurrent = ViewUtils.toFahrenheit(tempCurrent);
            tempMin = ViewUtils.toFahrenheit(tempMin);
            minTempText = tempMin + "°" + unit;

            tempMax = ViewUtils.toFahrenheit(tempMax);
            maxTempText = tempMax + "°" + unit;
        }

        // Celsius rule: sweepAngle becomes the magnitude of tempCurrent capped at 60; for example,
        // 25 gives 25, 75 gives 60, and -10 gives 10. A reading of exactly 0 matches neither test,
        // so sweepAngle keeps its previous value. onDraw tests tempCurrent the same way and draws
        // no bar for 0.
        if (unit.equalsIgnoreCase("C")) {
            if (tempCurrent > 0) {
                sweepAngle = tempCurrent * (1f);
                if (sweepAngle <= 60) {
                    sweepAngle = sweepAngle;
                } else if (sweepAngle <= 60) {
                    sweepAngle = 60;
                } else {
                    sweepAngle = 60;
                }
            }

            if (tempCurrent < 0) {
                sweepAngle = tempCurrent * (1f);
                sweepAngle = sweepAngle * -1;
                if (sweepAngle <= 60) {
                    sweepAngle = sweepAngle;
                } else if (sweepAngle >= 60) {
                    sweepAngle = 60;
                }
            }
        }

        // Fahrenheit rule: the same with a cap of 120; for example, 100 gives 100 and -150 gives
        // 120. A unit that is neither C nor F leaves sweepAngle unchanged.
        if (unit.equalsIgnoreCase("F")) {
            if (tempCurrent > 0) {
                sweepAngle = tempCurrent * (1f);
                if (sweepAngle <= 120) {
                    sweepAngle = sweepAngle;
                }
                if (sweepAngle > 120) {
                    sweepAngle = 120;
                }
            }

            if (tempCurrent < 0) {
                sweepAngle = tempCurrent * (1f);
                sweepAngle = sweepAngle * -1;
                if (sweepAngle <= 120) {
                    sweepAngle = sweepAngle;
                }
                if (sweepAngle >= 120) {
                    sweepAngle = 120;
                }
            }
        }
    }

    /**
     * Marks the view attached, then posts one extra redraw 350 ms later. The Handler comes from
     * the no-argument constructor, so it is bound to the calling thread's Looper, the UI thread
     * for this callback.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;

        new Handler()
                .postDelayed(this::postInvalidate, 350L);
    }

    /**
     * attached is cleared before the superclass detaches, so later setter or refresh calls only
     * store their values.
     */
    @Override
    public void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

    /**
     * Draws in a fixed order with the shared arcRect, textPath and paints: the temperature bar,
     * the two scale arcs with the min and max texts, the 0 to 100 numbers and their ticks, the
     * outstroke arc with temperature labels, the outer ring with captions, and the outstroke
     * ticks. Each step sets the circle and stroke it needs before drawing, so moving a step means
     * moving those settings with it.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Thick bar stroke: with halfTick 10 this is 50 + 5 = 55.
        strokePaint.setStrokeWidth(halfTick * 5 + halfTick / 2);
        // The bar color comes from ArcMath.applyColor, given the "#80" prefix and colorHex.
        // PaintStrings.applyStyle sets the STROKE style on strokePaint, and its result is passed
        // in as the prefix argument.
        ArcMath.applyColor(PaintStrings.applyStyle(strokePaint, Paint.Style.STROKE, "#80"),
                colorHex, strokePaint);

        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size scales with the width, 700 / 25 = 28 px. Center alignment places each string
        // at the middle of its path.
        textPaint.setTextSize(gaugeSize / 25f);
        textPaint.setTypeface(typeface);

        arcRect.set(centerX - innerRadius, centerY - innerRadius,
                centerX + innerRadius, centerY + innerRadius);

        // The Celsius bar starts at 270, the top of the circle in Canvas angles, where 0 is three
        // o'clock and angles grow clockwise. A positive reading sweeps clockwise from the top by
        // sweepAngle. A negative one starts sweepAngle degrees before the top and ends at it; for
        // example, -10 covers 260 to 270. A zero reading draws nothing.
        if (unit.equalsIgnoreCase("C")) {

        	if (tempCurrent > 0) {
        		if (sweepAngle <= 60) {
        			canvas.drawArc(arcRect, 270, sweepAngle, false, strokePaint);
				} else if (sweepAngle <= 60){
					canvas.drawArc(arcRect, 270, 60, false, strokePaint);
				} else {
					canvas.drawArc(arcRect, 270, sweepAngle, false, strokePaint);
				}
       		}

        	if (tempCurrent < 0) {
				if (sweepAngle <= 60) {
        			canvas.drawArc(arcRect, 270 - sweepAngle, sweepAngle, false, strokePaint);
				} else if (sweepAngle >= 60){
					canvas.drawArc(arcRect, 270 - sweepAngle, 60, false, strokePaint);
				}
        	}
        }
        
        // The Fahrenheit bar uses half of sweepAngle, so it matches the Fahrenheit labels' 30
        // units per 15 degrees. For example, 100 draws 50 degrees clockwise from 270, and -40
        // covers 250 to 270.
        if (unit.equalsIgnoreCase("F")) {

        	if (tempCurrent > 0) {
        		if (sweepAngle <= 120) {
        			canvas.drawArc(arcRect, 270, sweepAngle / 2, false, strokePaint);
				}
				if (sweepAngle > 120) {
					canvas.drawArc(arcRect, 270, sweepAngle / 2, false, strokePaint);
				}
       		}

        	if (tempCurrent < 0) {
				if (sweepAngle <= 120) {
        			canvas.drawArc(arcRect, 270 - sweepAngle / 2, sweepAngle / 2, false, strokePaint);
				}
				if (sweepAngle >= 120) {
					canvas.drawArc(arcRect, 270 - sweepAngle / 2, sweepAngle / 2, false, strokePaint);
				}
        	}
        }

        // Thin stroke for the scale arcs: halfTick / 3f, about 3.33 for halfTick 10. The color
        // comes from applyColor with a plain "#" prefix and colorHex.
        strokePaint.setStrokeWidth(halfTick / 3f);
        ArcMath.applyColor(new StringBuilder("#"), colorHex, strokePaint);

        // Inner scale arc
        arcRect.set(centerX - (radius - radius / 3), centerY - (radius -  radius / 3),
                centerX + (radius - radius / 3), centerY + (radius -  radius / 3));
        // A 270-degree sweep from 90 runs from the bottom, clockwise through the left and the top,
        // to three o'clock, leaving the lower-right quarter open. The circle is radius minus a
        // truncated third, 340 - 113 = 227.
        canvas.drawArc(arcRect, 90, 270, false, strokePaint);

        strokePaint.setStrokeWidth(halfTick / 3f);

        // Outer scale arc
        arcRect.set(centerX - (radius - radius / 4), centerY - (radius -  radius / 4),
                centerX + (radius - radius / 4), centerY + (radius -  radius / 4));
        // The outer scale arc uses radius - radius / 4, 255 for radius 340, over the same span.
        // arcRect stays on this circle for the min and max texts that follow.
        canvas.drawArc(arcRect, 90, 270, false, strokePaint);

        textPath.reset();

        strokePaint.setStrokeWidth(halfTick / 2f);
        // The min text follows the 50 degrees from 102 on the outer scale circle. hOffset
        // textOffset shifts the centered text 30 px along the path, and vOffset -tickLength moves
        // it off the arc line. The max text uses the next 50 degrees from 155 with the same
        // offsets.
        textPath.addArc(arcRect, 102f, 50f);
        canvas.drawTextOnPath(minLabel + " : " + minTempText, textPath, textOffset,
                -tickLength,
                textPaint);

        textPath.reset();
        textPath.addArc(arcRect, 155f, 50f);
        canvas.drawTextOnPath(maxLabel + " : " + maxTempText, textPath, textOffset,
                -tickLength,
                textPaint);

        ArcMath.applyColor(new StringBuilder("#99"), colorHex, strokePaint);
        strokePaint.setStrokeWidth(halfTick / 4f + (halfTick * 5) / 2f);

        int circleRadius = radius - (radius / 3)  + tickLength - tickLength / 4;
        arcRect.set(centerX - circleRadius, centerY - circleRadius,
                centerX + circleRadius, centerY + circleRadius);

        // Sets the tick stroke: the STROKE style from applyStyle, an opaque color from "#" plus
        // colorHex, and a width of halfTick / 3 in integer division, which is 3 px for halfTick
        // 10.
        strokePaint.setColor(Color.parseColor(PaintStrings.applyStyle(strokePaint, Paint.Style.STROKE, "#")
                .append(colorHex).toString()));
        strokePaint.setStrokeWidth(halfTick / 3);

        tickPath.reset();

        // Scale numbers 0 to 100

        circleRadius = radius - (radius / 3) - tickLength * 5 / 2;
        // The numbers sit on radius - radius / 3 - tickLength * 5 / 2, 227 - 50 = 177, inside the
        // inner scale arc.
        arcRect.set(centerX - circleRadius, centerY - circleRadius,
                centerX + circleRadius, centerY + circleRadius);

        // Numbers 0 to 80 start every 27 degrees from 80, so each is centered 10 degrees later: 0
        // at 90, the bottom. Each step of 10 covers 27 degrees, so 100 units fill the 270-degree
        // scale arcs. drawArcLabels takes nine strings, so 90 and 100 are drawn separately below.
        drawArcLabels(canvas, arcRect,
           	80, "0",
            textPath, 0, textPaint,
            107,"10",
            134, "20",
            161, "30",
            188, "40",
            215, "50",
            242, "60",
            269, "70",
            296, "80");

        textPath.reset();
        // "90" and "100" continue the 27-degree step: 296 + 27 = 323 and 323 + 27 = 350. Both use
        // vOffset 0, like the nine above.
        textPath.addArc(arcRect, 323f, 20f);
        canvas.drawTextOnPath("90", textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.addArc(arcRect, 350f, 20f);
        canvas.drawTextOnPath("100", textPath, 0f, 0f, textPaint);

        // Tick radii of the 0 to 100 scale
        double longTickStart = radius - (radius / 3) - tickLength;
        // For radius 340 and tickLength 20: longTickStart 207, shortTickStart 217, scaleEnd 227
        // (the inner scale arc) and outerScaleRadius 255 (the outer scale arc). Each is computed
        // in int arithmetic and then widened to double.
        double shortTickStart = radius - (radius / 3) - tickLength / 2;
        double scaleEnd = radius - (radius / 3);
        double outerScaleRadius = radius - radius / 4;
        float y;

        // Each tick angle is in radians and is passed with a radius and a center to
        // ArcMath.xOnCircle and ColorUtils.yOnCircle for both ends of the line. Eleven long ticks
        // fall every 27 degrees (0.471 rad) from 0 to -3π/2, the same step and 270-degree span as
        // the numbers. Thirty short ticks sit three to a gap, at 6, 13 and 20 degrees past each
        // long one. The first and last long ticks reach outerScaleRadius, the others stop at
        // scaleEnd, and every short tick runs from shortTickStart to scaleEnd.
        angle = 0;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // First short tick, 6 degrees (π/30) past the long tick at 0; it is half a tick long, from
        // 217 to 227 for radius 340.
        angle = -0.10471975511965977;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -0.22689280275926285;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -0.3490658503988659;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Second long tick at 27 degrees (0.471 rad). It starts at longTickStart, 10 px further in
        // than a short tick, and ends on the inner scale arc.
        angle = -0.47123889803846897;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -0.5759586531581288;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -0.6981317007977318;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -0.8203047484373349;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -0.9424777960769379;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.0471975511965976;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.1693705988362006;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.2915436464758039;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.413716694115407;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.5184364492350666;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.6406094968746698;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.7627825445142729;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.8849555921538759;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -1.9896753472735356;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -2.111848394913139;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -2.234021442552742;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Long tick at -3π/4, 135 degrees, the midpoint of the 270-degree span, in line with the
        // number 50 at its 27-degree step.
        angle = -2.356194490192345;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -2.4609142453120043;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -2.5830872929516078;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -2.705260340591211;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -2.827433388230814;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -2.9321531433504737;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.0543261909900763;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.1764992386296798;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.2986722862692828;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.4033920413889422;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.5255650890285457;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.6477381366681487;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.7699111843077517;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.8746309394274117;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -3.9968039870670142;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -4.118977034706617;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -4.241150082346221;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -4.34586983746588;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -4.468042885105484;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = -4.590215932745087;
        fromX = (float) ArcMath.xOnCircle(angle, shortTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, shortTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, scaleEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, scaleEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Last long tick at -3π/2, 270 degrees. Like the tick at angle 0, it extends out to
        // outerScaleRadius.
        angle = -4.71238898038469;
        fromX = (float) ArcMath.xOnCircle(angle, longTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, longTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);

        // outstroke region circle

        circleRadius = radius  - radius / 12;
        // Outstroke circle: radius - radius / 12, 340 - 28 = 312. The tick stroke from the last
        // setup is still in effect.
        arcRect.set(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);
        // 120 degrees from 210 to 330, 60 on each side of the top: the same span as the
        // temperature labels and the bar limit. The labels that follow are drawn on this same
        // arcRect.
        canvas.drawArc(arcRect, 210, 120, false, strokePaint);

        if (unit.equalsIgnoreCase("C")) {
            // Celsius labels 60 to -60 in 15-unit steps, starting at 320 and going down to 200.
            // Centered 10 degrees past each start, 0 lands at 270 (the top), 60 at 330 and -60 at
            // 210, so one label unit equals one arc degree, as in the bar. The vOffset is
            // -tickLength / 2, which is -10.
            drawArcLabels(canvas, arcRect, 320, "60", textPath, -tickLength / 2, textPaint,
                    305, "45",
                    290, "30",
                    275, "15",
                    260, "0",
                    245, "-15",
                    230, "-30",
                    215, "-45",
                    200, "-60");
        } else {
            // Taken for any unit other than C, F or not.
            drawFahrenheitLabels(canvas, arcRect, textPath, -tickLength / 2, textPaint);
        }

        strokePaint.setStrokeWidth(halfTick);

        circleRadius = radius  - radius / 12 - tickLength / 2;
        arcRect.set(centerX - circleRadius, centerY - circleRadius,
                centerX + circleRadius, centerY + circleRadius);

        // reset returns strokePaint to Paint defaults and discards every earlier style, color and
        // width, so antialiasing, style, color and width are all set again here. Color.parseColor
        // throws IllegalArgumentException if "#" plus colorHex is not a valid color.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#" + colorHex));

        strokePaint.setStrokeWidth(halfTick / 3);
        // The outer ring is radius + textOffset, 370 for radius 340 and textOffset 30. Its two
        // 40-degree arcs cover 295 to 335 at the upper right and 115 to 155 at the lower left,
        // opposite each other.
        circleRadius = radius + textOffset;
        arcRect.set(centerX - circleRadius, centerY - circleRadius,
                centerX + circleRadius, centerY + circleRadius);
        canvas.drawArc(arcRect, 295, 40f , false, strokePaint);
        canvas.drawArc(arcRect, 115, 40f , false, strokePaint);

        textPath.reset();
        // The first caption follows the 30 degrees from 300, inside the upper-right arc, drawn
        // clockwise at -tickLength * 2 / 3 (-13 for tickLength 20).
        textPath.addArc(arcRect, 300f, 30f);
        canvas.drawTextOnPath(context.getString(R.string.temp), textPath, 0f,
                -tickLength * 2 / 3,
                textPaint);

        textPath.reset();
        // The negative sweep makes the path run counter-clockwise from 150 to 120, so the caption
        // on the lower-left side reads upright instead of upside down. Its vOffset is -tickLength
        // / 2.
        textPath.addArc(arcRect, 150f, -30f);
        canvas.drawTextOnPath(context.getString(R.string.weather), textPath, 0f,
                -tickLength / 2,
                textPaint);

        // Tick radii of the outer stroke region
        double outerStrokeRadius = radius - radius / 12;
        // For radius 340: outerStrokeRadius 312 (the outstroke arc), minorTickEnd 303 and
        // sideTickStart 318. Major ticks run from 312 inward to outerScaleRadius, 255.
        double minorTickEnd = radius - radius / 9;
        double sideTickStart = radius - radius / 15;

        // Outstroke ticks in radians. Nine majors sit every 15 degrees (π/12) from π up to 4π/3
        // and from π down to 2π/3, covering 120 degrees with the same step and span as the
        // outstroke labels. Between each pair of majors are three minors at 3.5, 7.5 and 11.5
        // degrees past the major, each running 9 px from outerStrokeRadius to minorTickEnd.
        angle = Math.PI;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.202679177409595;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.2724923474893677;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.3423055175691405;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Major at 195 degrees (3.403 rad), the first 15-degree step past π.
        angle = 3.4033920413889422;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.464478565208744;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.534291735288517;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.6041049053682905;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.6651914291880923;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.726277953007894;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.796091123087667;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.8659042931674397;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Major at 5π/4, 225 degrees, reaching from the outstroke circle in to the outer scale arc
        // like every major.
        angle = 3.9269908169872414;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.988077340807043;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 4.057890510886816;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 4.127703680966589;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Last major on this side, 4π/3, 240 degrees, 60 degrees past π.
        angle = 4.1887902047863905;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Two side ticks at 290 and 340 degrees (5.061 and 5.934 rad), outside the 120-degree
        // band. They run from sideTickStart to outerScaleRadius and have no minors.
        angle = 5.061454830783555;
        fromX = (float) ArcMath.xOnCircle(angle, sideTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, sideTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 5.934119456780721;
        fromX = (float) ArcMath.xOnCircle(angle, sideTickStart, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, sideTickStart, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // The run back from π toward 2π/3: minors at 176.5, 172.5 and 168.5 degrees, then the
        // major at 165, mirroring the run from π to 4π/3.
        angle = 3.0805061297699914;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 3.0106929596902186;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.940879789610445;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.8797932657906435;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.8187067419708423;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.748893571891069;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.6790804018112957;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.6179938779914944;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.5569073541716927;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.48709418409192;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.4172810140121466;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Major at 3π/4, 135 degrees.
        angle = 2.356194490192345;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.2951079663725436;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.2252947962927703;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        angle = 2.155481626212997;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, minorTickEnd, centerX);
        y = (float) ColorUtils.yOnCircle(angle, minorTickEnd, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
        // Last major at 2π/3, 120 degrees, 60 degrees from π like 4π/3 on the other side.
        angle = 2.0943951023931953;
        fromX = (float) ArcMath.xOnCircle(angle, outerStrokeRadius, centerX);
        fromY = (float) ColorUtils.yOnCircle(angle, outerStrokeRadius, centerY);
        x = (float) ArcMath.xOnCircle(angle, outerScaleRadius, centerX);
        y = (float) ColorUtils.yOnCircle(angle, outerScaleRadius, centerY);
        canvas.drawLine(fromX, fromY, x, y, strokePaint);
    }

}
