/*
 * Draws one white, centred text label whose kind is fixed at construction. Kind 0 shows the dialer
 * string at 20 % of the height; any other kind shows the music string at 40 %, and kind 0 is
 * raised slightly more. The constructor hands the size to initLayout, which creates the paint and
 * path and picks the string. refresh re-reads the string, and onDraw lays it along a line on the
 * bottom edge. The setters redraw only while attached.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.R;

import widget.LabelWidget;

public final class LabelView extends RelativeLayout implements LabelWidget {
    public boolean attached = false;
    public Typeface typeface;
    public Context context;
    public int width, height;
    public TextPaint textPaint;
    public String text = "";
    public Path path;
    /**
     * Every branch below switches on this value: 0 selects the dialer layout and any other value
     * the music layout.
     */
    public final int kind;

    @Override
    public void setColorHex(String hex) {
        switch (kind) {
            case 0: {
                if (attached) invalidate();
                break;
            }
            default: {
                if (attached) invalidate();
                break;
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        switch (kind) {
            case 0: {
                this.typeface = typeface;
                if (attached)  invalidate();
                break;
            }
            default: {
                this.typeface = typeface;
                if (attached) invalidate();
                break;
            }
        }
    }

    @Override
    public void refresh() {
        switch (kind) {
            case 0: {
                // The string is read through the stored context, which initLayout sets. If
                // initLayout returned early, that context is still null here.
                text = context.getResources().getString(R.string.dialer);
                if (attached) invalidate();
                break;
            }
            default: {
                text = context.getResources().getString(R.string.music);
                if (attached) invalidate();
                break;
            }
        }
    }

    public void initLayout(Context context, int width, int height) {
        switch (kind) {
            case 0: {
                // Returns only when both sides are 0, which leaves path and textPaint null and
                // text empty. If just one side is zero it carries on; for example, height 0 gives
                // text size 0.
                if (width == 0 && height == 0) {
                    return;
                }
                this.context = context;
                this.width = width;
                this.height = height;
                this.path = new Path();
                this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                this.textPaint.setStyle(Paint.Style.FILL);
                this.textPaint.setColor(Color.WHITE);
                // Float division, so height 100 gives size 20 and height 45 gives 9.
                this.textPaint.setTextSize(height * 20 / 100.0f);
                this.textPaint.setTextAlign(Paint.Align.CENTER);
                this.text = context.getResources().getString(R.string.dialer);
                break;
            }
            default: {
                if (width == 0 && height == 0) {
                    return;
                }
                this.context = context;
                this.width = width;
                this.height = height;
                this.path = new Path();
                this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                this.textPaint.setStyle(Paint.Style.FILL);
                this.textPaint.setColor(Color.WHITE);
                this.textPaint.setTextSize(height * 40 / 100.0f);
                this.textPaint.setTextAlign(Paint.Align.CENTER);
                this.text = context.getResources().getString(R.string.music);
                break;
            }
        }
    }

    public LabelView(Context context, int width, int height, Typeface typeface, int kind) {
        super(context);
        // kind is assigned before initLayout because initLayout switches on it. If read before
        // assignment, this final int would still be 0 and would always take the dialer branch.
        this.kind = kind;
        switch (kind) {
            case 0: {
                text = "";
                attached = false;
                this.typeface = typeface;
                initLayout(context, width, height);
                return;
            }
            default: {
                this.typeface = typeface;
                initLayout(context, width, height);
                return;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (kind) {
            case 0: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            default: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (kind) {
            case 0: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            default: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        switch (kind) {
            case 0: {
                super.onDraw(c);
                textPaint.setTypeface(typeface);
                path.reset();
                // The line runs along the bottom edge from 5 % of the width to the full width.
                // With CENTER alignment, width 200 centres the text at x 105.
                path.moveTo(width * 5 / 100.0f, height);
                path.lineTo(width, height);
                // A negative offset lifts the text. Height 100 gives -(33.33 + 5), and height 30
                // gives -(10 + 1.5).
                c.drawTextOnPath(text, path, 0.0f, -(height / 3.0f) - ((height * 5) / 100.0f), textPaint);
                break;
            }
            default: {
                super.onDraw(c);
                textPaint.setTypeface(typeface);
                path.reset();
                path.moveTo(width * 5 / 100.0f, height);
                path.lineTo(width, height);
                // Only the one-third lift applies here, so height 30 gives -10.
                c.drawTextOnPath(text, path, 0.0f, -(height / 3.0f), textPaint);
                break;
            }
        }
    }
}
