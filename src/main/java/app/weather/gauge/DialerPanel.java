package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.R;

import app.gauge.GaugeStyleable;
import core.PreferenceStore;

/**
 * The home page's header: the app name stored under pref_key__app_name, drawn in the top strip
 * where the music and dialer pages show their titles; its parent lays it out as wide as the
 * screen and as high as the strip. A tap in the middle third, between topY and two thirds of the
 * height, opens the dialer app; a long press shrinks the home page.
 */
public final class DialerPanel extends RelativeLayout implements GaugeStyleable {
    public final int width;
    public final int stripHeight;
    public final PreferenceStore preferenceStore;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public float touchX;
    public int topY;
    public String appName = "";
    public boolean attached;

    public DialerPanel(Context context, int width, int stripHeight, Typeface typeface, PreferenceStore preferenceStore) {
        super(context);
        setWillNotDraw(false);
        this.width = width;
        this.stripHeight = stripHeight;
        this.preferenceStore = preferenceStore;
        this.topY = stripHeight / 4;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The same size as the titles of the other pages: 40% of half the strip.
        textPaint.setTextSize(stripHeight / 5.0F);
        textPaint.setTypeface(typeface);
        appName = preferenceStore.getString(R.string.pref_key__app_name, "");
        setOnTouchListener(new GestureHandler(this, context, width, stripHeight, 3));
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
        canvas.drawText(appName, width / 2.0F, stripHeight * 7 / 12.0F, textPaint);
    }

    /** The header text stays white, like the other pages' titles. */
    @Override
    public void setColor(String colorHex) {
    }

    @Override
    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        if (attached) invalidate();
    }

    @Override
    public void reloadLabels() {
        refresh();
    }

    @Override
    public void refresh() {
        appName = preferenceStore.getString(R.string.pref_key__app_name, "");
        if (attached) invalidate();
    }
}
