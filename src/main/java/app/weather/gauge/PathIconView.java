/*
 * Draws one stroked polyline in the color from colorHex, plus a filled black disc. Every
 * coordinate comes from width and height in the constructor through unit, width / 60 in integer
 * math. onDraw only reapplies paint settings before stroking, and setColorHex invalidates only
 * while attached.
 */
package app.weather.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import arc.ArcMath;
import app.icons.ColorUtils;
import widget.LabelWidget;
import paints.PaintStrings;

/**
 * Static outline icon. The polyline is built once in the constructor and only restroked on draw,
 * so a later size change does not move it. setTypeface and refresh do nothing.
 */
public final class PathIconView extends RelativeLayout implements LabelWidget {
    public final Paint paint;
    public final Path path;
    public final float halfWidth;
    public final float offsetX;
    public final float unit;
    public final float height;
    public final float strokeWidth;
    public final float centerY;

    @Override
    public final void refresh() {
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    public String colorHex;
    public boolean attached = false;

    public PathIconView(int width, int height, Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        this.height = height;
        // Integer division before the float store: width 600 gives 10, and any width under 60
        // gives 0, so every unit-based offset and the stroke width vanish.
        this.unit = width / 60;
        var thirdUnit = this.unit / 3.0F;
        var baseY = height - thirdUnit;
        var twoUnits = this.unit * 2.0F;
        var threeUnits = this.unit * 3.0F;
        this.centerY = height / 2;
        var lowerY = this.centerY + threeUnits;
        var fourUnits = this.unit * 4.0F;
        var halfUnit = this.unit / 2.0F;
        var raisedY = this.centerY - halfUnit;
        var quarterWidth = (float) (width / 4);
        this.offsetX = width / 3;
        var upperY = this.centerY - this.unit;
        var midY = this.centerY;
        this.strokeWidth = this.unit / 4.0F;
        var stepY = this.centerY + this.unit;
        this.halfWidth = width / 2;
        // With width 600 and height 300 the line starts at (0, 296.67) and runs to (17.5, 296.67),
        // climbs to y 180 at x 45, rises to y 145 between x 117.5 and 170, stays at 180 from x 190
        // to 410, and ends back at (600, 296.67).
        this.path.reset();
        this.path.moveTo(0.0F, baseY);
        this.path.lineTo(twoUnits - this.strokeWidth, baseY);
        this.path.lineTo(halfUnit + fourUnits, lowerY);
        // width / 7 is integer division: 600 gives 85, so this point lands at x 98.33.
        this.path.lineTo(width / 7 + this.unit + thirdUnit, lowerY);
        this.path.lineTo(width / 5 - this.strokeWidth, raisedY);
        this.path.lineTo(quarterWidth + twoUnits, raisedY);
        this.path.lineTo(quarterWidth + fourUnits, lowerY);
        var fullWidth = (float) width;
        this.path.lineTo(fullWidth - this.offsetX + this.unit, lowerY);
        var rightStart = fullWidth - this.offsetX;
        this.path.lineTo(rightStart + threeUnits, upperY);
        this.path.lineTo(rightStart + this.unit * 7.0F, upperY);
        this.path.lineTo(rightStart + this.unit * 9.0F, stepY);
        // width / 6 is integer division: 100 for width 600, putting this point at x 500.
        this.path.lineTo(fullWidth - width / 6, stepY);
        this.path.lineTo(fullWidth - threeUnits, lowerY);
        this.path.lineTo(fullWidth - twoUnits, midY + fourUnits);
        this.path.lineTo(fullWidth - twoUnits, height - twoUnits);
        this.path.lineTo(fullWidth, baseY);
    }

    @Override
    public final void setColorHex(String hex) {
        this.colorHex = hex;
        // Redraws only while attached. A detached view keeps the new color for its next draw.
        if (this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(this.strokeWidth);
        ArcMath.applyColor(PaintStrings.applyStyle(paint, Paint.Style.STROKE, "#"), this.colorHex, paint);
        canvas.drawPath(this.path, paint);
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // The disc is centered at y height / 6 + centerY, 200 for height 300, with radius 4.5 *
        // unit, 45 for unit 10. It is filled after the stroke, so it covers the path where they
        // overlap.
        canvas.drawCircle(ColorUtils.addScaled(unit, 5.0F, 2.0F, this.halfWidth + this.offsetX), this.height / 6.0F + this.centerY, unit * 9.0F / 2.0F, paint);
    }
}
