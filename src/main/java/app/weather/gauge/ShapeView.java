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

/**
 * A polygon with six segments, built around the view centre. It is filled and then outlined, and
 * both paints share one CornerPathEffect.
 */
public final class ShapeView extends RelativeLayout implements LabelWidget {
    public TextLayoutStyle shape;
    public final int segments;
    public float size, centerX, centerY;
    public final float cornerRadius, sizeFactor;
    public CornerPathEffect cornerEffect;
    public Paint fillPaint, strokePaint;
    public boolean attached;
    public String colorHex;
    public final int kind;
    public String label;
    public final int strokeWidth;

    /**
     * Kind 0 rebuilds colorHex from the new label, so the fill follows it. Any other kind keeps
     * the fill colour given to the constructor and only the outline follows the label.
     */
    @Override
    public void setLabel(String str) {
        switch (kind) {
            case 0: {
                label = str;
                colorHex = ColorUtils.concat("#66", label);
                if (attached) invalidate();
                break;
            }
            default: {
                label = str;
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
                float widthF = width;
                centerX = widthF / 2.0f;
                float heightF = height;
                centerY = heightF / 2.0f;
                // Size comes from the shorter side. For example, 200x300 gives 200 * 0.48 = 96.
                if (width > height) {
                    size = ((float) height) * sizeFactor;
                } else {
                    size = ((float) width) * sizeFactor;
                }
                this.fillPaint = new Paint(1);
                // colorHex must already parse here, or parseColor throws IllegalArgumentException
                // during construction.
                this.fillPaint.setColor(Color.parseColor(colorHex));
                this.fillPaint.setStyle(Paint.Style.FILL);
                cornerEffect = new CornerPathEffect(cornerRadius);
                this.fillPaint.setPathEffect(cornerEffect);
                this.strokePaint = new Paint(1);
                this.strokePaint.setStrokeWidth((float) strokeWidth);
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setPathEffect(cornerEffect);
                return;
            }
            default: {
                shape = new TextLayoutStyle();
                if (width == 0 || height == 0) {
                    return;
                }
                float widthF = width;
                centerX = widthF / 2.0f;
                float heightF = height;
                centerY = heightF / 2.0f;
                if (width > height) {
                    size = ((float) height) * sizeFactor;
                } else {
                    size = ((float) width) * sizeFactor;
                }
                this.fillPaint = new Paint(1);
                this.fillPaint.setColor(Color.parseColor(colorHex));
                this.fillPaint.setStyle(Paint.Style.FILL);
                cornerEffect = new CornerPathEffect(cornerRadius);
                this.fillPaint.setPathEffect(cornerEffect);
                this.strokePaint = new Paint(1);
                this.strokePaint.setStrokeWidth((float) strokeWidth);
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setPathEffect(cornerEffect);
                return;
            }
        }
    }

    public ShapeView(Context context, String str, String str2, int strokeWidth, int width, int height, int kind) {
        super(context);
        this.kind = kind;
        switch (kind) {
            case 0: {
                // All final fields are assigned before initShape because it reads colorHex,
                // cornerRadius, strokeWidth and sizeFactor. Called earlier, it would see 0 or
                // null.
                this.segments = 6;
                this.attached = false;
                this.colorHex = str;
                this.cornerRadius = 0;
                this.label = str2;
                this.strokeWidth = strokeWidth;
                this.sizeFactor = 0.48f;
                initShape(width, height);
                return;
            }
            default: {
                this.segments = 6;
                this.attached = false;
                this.colorHex = str;
                this.cornerRadius = (float) 0;
                this.label = str2;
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
        if (fillPaint == null) return;
        switch (kind) {
            case 0: {
                super.onDraw(c);
                // colorHex is parsed on every draw, so a setLabel change shows at the next frame.
                // The fill is drawn before the outline.
                this.shape.build(this.centerX, this.centerY, this.size, this.segments);
                String str = this.colorHex;
                this.fillPaint.setColor(Color.parseColor(str));
                c.drawPath(this.shape.path, this.fillPaint);
                String str2 = this.label;
                ArcMath.applyColor(new StringBuilder("#"), str2, this.strokePaint);
                c.drawPath(this.shape.path, this.strokePaint);
                return;
            }
            default: {
                super.onDraw(c);
                String str3 = this.label;

                // The fill keeps the colour parsed in initShape. Only the outline colour is read
                // from label.
                ArcMath.applyColor(new StringBuilder("#"), str3, this.strokePaint);
                this.shape.build(this.centerX, this.centerY, this.size, this.segments);
                c.drawPath(this.shape.path, this.fillPaint);
                c.drawPath(this.shape.path, this.strokePaint);
                return;
            }
        }
    }
}
