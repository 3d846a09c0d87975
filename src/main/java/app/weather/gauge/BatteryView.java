/*
 * Shows battery charge as a clockwise arc, three text lines and a state icon. updateBattery reads
 * capacity and charging state through Launcher.instance and stores percent, charging, currentLabel
 * and icon. onDraw only renders those stored values, so it shows whatever the last update left.
 * paint, bounds, textPath and the chosen icon are dereferenced without checks, so they must be set
 * before the first update or draw.
 */
package app.weather.gauge;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.Launcher;
import arc.ArcMath;
import core.ScheduledTask;
import indicators.IndicatorWidget;
import app.widget.PathCurves;

public final class BatteryView extends RelativeLayout implements IndicatorWidget {
    public static final int DEFAULT;
    public Typeface typeface;
    public Paint paint;

    public Path textPath;
    public RectF bounds;

    public Drawable icon;
    public Drawable idleIcon;
    public Drawable chargingIcon;

    public String titleText;
    public String idleLabel;
    public String chargingLabel;
    public String currentLabel;
    public String colorHex;

    public int centerY;
    public int centerX;
    public int radius;
    public int size;
    public int strokeBase;
    /**
     * 0 to 100. onDraw turns it into the arc sweep.
     */
    public int percent;

    public float width;
    public float height;
    public float touchX;
    public float sweep;

    public boolean charging;
    public boolean attached;
    public Context context;

    static {
        DEFAULT = 0;
    }

    /**
     * Keeps 50 percent when Launcher.instance is null or the capacity read throws.
     */
    public final void updateBattery() {
        float level = 50.0F;
        if (Launcher.instance != null) {
            try {
                BatteryManager manager = (BatteryManager) Launcher.instance.getSystemService(Context.BATTERY_SERVICE);

                level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
                // the default level is kept
            }
        }

        // getIntProperty yields an int, so the cast loses nothing. On failure, 50 stays.
        this.percent = (int) level;
        // Registering a null receiver only returns the last sticky battery broadcast. Without a
        // launcher there is none to read.
        Intent intent = Launcher.instance == null ? null : Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing intent counts as not charging and unplugged.
        boolean isCharging = intent != null && intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING;
        int plugged;
        if (intent != null) {
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        } else {
            plugged = 0;
        }

        // Only AC and USB override the status. Any other plug value leaves isCharging as
        // EXTRA_STATUS set it.
        boolean pluggedAc = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        boolean pluggedUsb = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        if (pluggedAc) {
            isCharging = true;
        }

        if (pluggedUsb) {
            isCharging = true;
        }

        this.charging = isCharging;
        if (isCharging) {
            this.currentLabel = this.chargingLabel;
            this.icon = this.chargingIcon;
        } else {
            this.currentLabel = this.idleLabel;
            this.icon = this.idleIcon;
        }

        // The icon box is a 4 * size square from centerX rightward, near the bottom. Size 10 and
        // height 300 give rows 220 to 260.
        this.icon.setBounds(this.centerX, (int) (this.height - this.size * 8), this.centerX + this.size * 4, (int) (this.height - this.size * 4));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The task with code 18 runs 350 ms after attach, posted on a Handler bound to the
        // attaching thread's looper.
        new Handler().postDelayed(new ScheduledTask(this, 18), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        // 2.7 degrees per percent: 100 gives 270 and 40 gives 108. The arc starts at 90, which is
        // 6 o'clock on a Canvas, and runs clockwise.
        this.sweep = (float) (this.percent * 2.7);
        ArcMath.applyColor(new StringBuilder("#99"), this.colorHex, paint);
        // Float math, 5/2 plus 1/3 of strokeBase: 12 gives 34.
        paint.setStrokeWidth(this.strokeBase * 5 / 2.0F + this.strokeBase / 3.0F);
        this.bounds.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        canvas.drawArc(this.bounds, 90.0F, this.sweep, false, paint);
        paint.setTextSize(this.size * 5 / 2.0F);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(this.typeface);
        textPath.reset();
        paint.setTextSize(this.size * 5 / 2.0F);
        // Each text line starts at two thirds of the width (width / 6 + width / 2) and runs to the
        // right edge, raised by size through the -size vertical offset. Width 600 and height 300
        // put the percent baseline from (400, 225) to (600, 225).
        textPath.moveTo(width / 6.0F + width / 2.0F, height / 4.0F + height / 2.0F);
        textPath.lineTo(width, height / 4.0F + height / 2.0F);
        canvas.drawTextOnPath(String.valueOf(this.percent) + "%", textPath, 0.0F, -this.size, paint);
        textPath.reset();
        paint.setTextSize(this.size * 3 / 2.0F);
        // The title line starts at five sixths of the height, 250 for height 300.
        // PathCurves.lineToOffset adds its next segment.
        textPath.moveTo(width / 6.0F + width / 2.0F, height / 3.0F + height / 2.0F);
        PathCurves.lineToOffset(height, 3.0F, height / 2.0F, textPath, width);
        canvas.drawTextOnPath(this.titleText, textPath, 0.0F, -this.size, paint);
        textPath.reset();
        // The state label sits 3 * size below the title line, at 280 for size 10.
        textPath.moveTo(width / 6.0F + width / 2.0F, height / 3.0F + height / 2.0F + this.size * 3);
        textPath.lineTo(width, height / 3.0F + height / 2.0F + this.size * 3);
        canvas.drawTextOnPath(String.valueOf(this.currentLabel), textPath, 0.0F, -this.size, paint);
        // The icon's bounds are set only in updateBattery, so it draws where the last update
        // placed it.
        if (this.icon != null) {
            this.icon.draw(canvas);
        }

    }

    public BatteryView(Context context) {
        super(context);
    }
}
