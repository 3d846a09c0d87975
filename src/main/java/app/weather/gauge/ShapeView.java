/*
 * Draws one TextLayoutStyle shape, built around the view centre with six segments, filled with
 * fillPaint and outlined with strokePaint. The constructor sets the final sizing fields and calls
 * initShape, which works out the centre and size and creates both paints. onDraw rebuilds the
 * shape on every frame. The two kinds share construction and attach handling and differ only in
 * how setColorHex and onDraw treat the fill colour. setColorHex redraws only while attached.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import arc.ArcMath;
import app.icons.ColorUtils;
import shapes.TextLayoutStyle;
import widget.LabelWidget;

public final class ShapeView extends RelativeLayout implements LabelWidget {
    public TextLayoutStyle shape;
    /**
     * Passed as the last argument of shape.build; both kinds set it to 6.
     */
    public final int segments;
    public float size, centerX, centerY;
    /**
     * sizeFactor scales the smaller side of the view into size, and cornerRadius feeds the
     * CornerPathEffect that both paints share.
     */
    public final float cornerRadius, sizeFactor;
    public CornerPathEffect cornerEffect;
    public Paint fillPaint, strokePaint;
    public boolean attached;
    /**
     * Passed to Color.parseColor, so it must be in a form that parseColor accepts.
     */
    public String fillColor;
    public final int kind;
    public String colorHex;
    public final int strokeWidth;

    /**
     * Kind 0 rebuilds fillColor from the new colorHex, so the fill follows it. Any other kind keeps
     * the fill colour given to the constructor and only the outline follows colorHex.
     */
    @Override
    public void setColorHex(String hex) {
        switch (kind) {
            case 0: {
                colorHex = hex;
                fillColor = ColorUtils.concat("#66", colorHex);
                if (attached) invalidate();
                break;
            }
            default: {
                colorHex = hex;
                if (attached) invalidate();
                break;
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }

    /**
     * shape is created even for a zero size. fillPaint and strokePaint are left null when either
     * side is 0, and onDraw then draws nothing.
     */
    public void initShape(int width, int height) {
        switch (this.kind) {
            case 0: {
                shape = new TextLayoutStyle();
                if (width == 0 || height == 0) {
                    return;
                }
                centerX = width / 2.0f;
                centerY = height / 2.0f;
                // size is based on the smaller side. Width 200 with height 100 gives 100 * 0.48 =
                // 48, and a 150 square gives 72.
                if (width > height) {
                    size = height * sizeFactor;
                } else {
                    size = width * sizeFactor;
                }
                this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // fillColor must already parse here, or parseColor throws IllegalArgumentException
                // during construction.
                this.fillPaint.setColor(Color.parseColor(fillColor));
                this.fillPaint.setStyle(Paint.Style.FILL);
                cornerEffect = new CornerPathEffect(cornerRadius);
                this.fillPaint.setPathEffect(cornerEffect);
                // strokePaint gets no colour here; onDraw sets it from colorHex before each
                // outline pass.
                this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.strokePaint.setStrokeWidth(strokeWidth);
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setPathEffect(cornerEffect);
                return;
            }
            default: {
                // Same steps as kind 0; the kinds differ only in setColorHex and onDraw.
                shape = new TextLayoutStyle();
                if (width == 0 || height == 0) {
                    return;
                }
                centerX = width / 2.0f;
                centerY = height / 2.0f;
                if (width > height) {
                    size = height * sizeFactor;
                } else {
                    size = width * sizeFactor;
                }
                this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.fillPaint.setColor(Color.parseColor(fillColor));
                this.fillPaint.setStyle(Paint.Style.FILL);
                cornerEffect = new CornerPathEffect(cornerRadius);
                this.fillPaint.setPathEffect(cornerEffect);
                this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.strokePaint.setStrokeWidth(strokeWidth);
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setPathEffect(cornerEffect);
                return;
            }
        }
    }

    public ShapeView(Context context, String fillColor, String colorHex, int strokeWidth, int width, int height, int kind) {
        super(context);
        this.kind = kind;
        switch (kind) {
            case 0: {
                // All final fields are assigned before initShape because it reads fillColor,
                // cornerRadius, strokeWidth and sizeFactor. Called earlier, it would see 0 or
                // null.
                this.segments = 6;
                this.attached = false;
                this.fillColor = fillColor;
                this.cornerRadius = 0;
                this.colorHex = colorHex;
                this.strokeWidth = strokeWidth;
                this.sizeFactor = 0.48f;
                initShape(width, height);
                return;
            }
            default: {
                // Same values as kind 0, so construction does not depend on kind.
                this.segments = 6;
                this.attached = false;
                this.fillColor = fillColor;
                this.cornerRadius = 0;
                this.colorHex = colorHex;
                this.strokeWidth = strokeWidth;
                this.sizeFactor = 0.48f;
                initShape(width, height);
                return;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (kind) {
            case 0: {
                super.onAttachedToWindow();
                this.attached = true;
                return;
            }
            default: {
                super.onAttachedToWindow();
                this.attached = true;
                return;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (kind) {
            case 0: {
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            }
            default: {
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        // fillPaint is null only when initShape met a zero side, and strokePaint is created right
        // after it, so this one check covers both paints.
        if (fillPaint == null) return;
        switch (kind) {
            case 0: {
                super.onDraw(c);
                // fillColor is parsed on every draw, so a setColorHex change shows at the next frame.
                // The fill is drawn before the outline.
                this.shape.build(this.centerX, this.centerY, this.size, this.segments);
                // If setColorHex supplied a value that does not form a valid colour after "#66",
                // parseColor throws IllegalArgumentException here, at draw time.
                this.fillPaint.setColor(Color.parseColor(this.fillColor));
                c.drawPath(this.shape.path, this.fillPaint);
                ArcMath.applyColor(new StringBuilder("#"), this.colorHex, this.strokePaint);
                c.drawPath(this.shape.path, this.strokePaint);
                return;
            }
            default: {
                super.onDraw(c);
                // The fill keeps the colour parsed in initShape. Only the outline colour is read
                // from colorHex.
                ArcMath.applyColor(new StringBuilder("#"), this.colorHex, this.strokePaint);
                // shape.path is rebuilt on every frame from centerX, centerY, size and segments,
                // so changes to these public fields show at the next draw.
                this.shape.build(this.centerX, this.centerY, this.size, this.segments);
                c.drawPath(this.shape.path, this.fillPaint);
                c.drawPath(this.shape.path, this.strokePaint);
                return;
            }
        }
    }
}
